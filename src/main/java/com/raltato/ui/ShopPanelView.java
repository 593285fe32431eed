/*
 * A ViewGroup whose refresh builds the list and back button on first use, sets the shared
 * GameState.shopCategory, then re-adds both children and refreshes the list. onLayout fills the
 * panel with the list and pins the button to the bottom-right corner.
 */
package com.raltato.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.consort.ShopListView;

import common.GameState;
import common.IconButton;

// The market's shop (MarketView's second panel): the city's goods of one kind in consort's ShopListView
public class ShopPanelView extends ViewGroup {
	Context context;
	ShopListView list;
	Button backButton;
	/**
	 * Defaults to 1; MarketPanel sets it to 0 in its constructor.
	 */
	int category = 1;

	public ShopPanelView(Context context) {
		super(context);
		this.context = context;
	}

	public void refresh() {
		if (list == null) {
			list = new ShopListView(context);
			// Id 1 is how onLayout tells the list from the back button.
			list.setId(1);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new ShopPanelCloseListener(this));
			setBackgroundColor(Color.BLACK);
		}
		// Set before list.refresh(), since the shared shopCategory names the list's tab.
		GameState.shopCategory = category;
		removeAllViews();
		addView(list);
		list.refresh();
		addView(backButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			v.setVisibility(View.VISIBLE);
			v.measure(r - l, b - t);
			if (v.getId() == 1) {
				v.layout(10, 10, r - 10, b - 10);
			} else {
				v.layout(r - v.getMeasuredWidth(), b - v.getMeasuredHeight(), r, b);
			}
		}
	}
}
