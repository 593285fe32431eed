/*
 * Close-button handler: it sets GameState.initViewsPending and removes every child of its panel,
 * which stays empty until show runs again.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

class ClosePanelListener implements View.OnClickListener {

	final ArmyPanelView panelView;

	ClosePanelListener(ArmyPanelView panelView) {
		this.panelView = panelView;
	}

	@Override
	public void onClick(View v) {
		GameState.initViewsPending = true;
		panelView.removeAllViews();
	}

}
