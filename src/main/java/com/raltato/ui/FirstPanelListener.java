/*
 * Wired to MarketView's buildButton; a click replaces the market's children with firstPanel
 * through showFirstPanel.
 */
package com.raltato.ui;

import android.view.View;

class FirstPanelListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {

		marketView.showFirstPanel();
	}

	final MarketView marketView;

	FirstPanelListener(MarketView marketView) {
		super();
		this.marketView = marketView;
	}
}
