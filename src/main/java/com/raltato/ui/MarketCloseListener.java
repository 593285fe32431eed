/*
 * Close handler for MarketView: it sets GameState.needsQuietRefresh and removes every child view,
 * leaving the market empty.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class MarketCloseListener implements android.view.View.OnClickListener {

	final MarketView marketView;
	
	@Override
	public void onClick(View v) {
		GameState.needsQuietRefresh = true;
		marketView.removeAllViews();
	}

	MarketCloseListener(MarketView marketView) {
		super();
		this.marketView=marketView;
	}
}
