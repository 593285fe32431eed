/*
 * Wired to MarketView's cityButton; a click shows fourthPanel, the ShopLayout, through
 * showFourthPanel.
 */
package com.raltato.ui;

import android.view.View;

class ThirdPanelListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		marketView.showFourthPanel();
	}

	final MarketView marketView;

	ThirdPanelListener(MarketView marketView) {
		super();
		this.marketView = marketView;
	}
}
