/*
 * Sets GameState.needsRebuild and clears the panel. WujiangMenuView's next layout then re-adds its
 * buttons.
 */
package com.raltato.army;

import android.view.View;

import common.GameState;

class PanelResetClickListener implements View.OnClickListener {

	final MainPanelView panel;

	PanelResetClickListener(MainPanelView panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		GameState.needsRebuild = true;
		panel.removeAllViews();
	}
}
