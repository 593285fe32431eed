/*
 * Wired to MarketView's censusButton; a click swaps the market's content to secondPanel through
 * showSecondPanel.
 */
package com.raltato.ui;

import android.view.View;

class SecondPanelListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		marketView.showSecondPanel();
	}

	final MarketView marketView;

	SecondPanelListener(MarketView marketView) {
		super();
		this.marketView = marketView;
	}
}
