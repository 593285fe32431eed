package com.raltato.ui;

import android.view.View;

import common.GameState;

// 返回 of a market shop: the market shows its buttons again
class ShopPanelCloseListener implements View.OnClickListener {
	final ShopPanelView view;

	ShopPanelCloseListener(ShopPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before the views go, so the market's next layout finds it and rebuilds
		// its buttons.
		GameState.marketNeedsSetup = true;
		view.removeAllViews();
	}
}
