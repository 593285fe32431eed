package com.raltato.ui;

import android.content.Context;

// The market's first panel: the city's weapons (ShopListView's kind 0)
public class MarketPanel extends ShopPanelView {

	public MarketPanel(Context context) {
		super(context);
		// Assigned after super() returns, so ShopPanelView's constructor runs before this is set.
		category = 0;
	}
}
