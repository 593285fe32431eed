/*
 * Back button handler: it flags the market for setup again and empties the shop layout of all its
 * child views.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class ResetViewClickListener implements View.OnClickListener {
	final ShopLayout view;


	ResetViewClickListener(ShopLayout view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		GameState.marketNeedsSetup = true;
		view.removeAllViews();
	}
}
