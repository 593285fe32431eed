/*
 * Close-button handler for GameScreenView: sets GameState.needsEventRefresh, then removes every
 * child view from the screen.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class CloseSceneListener implements View.OnClickListener {
	final GameScreenView view;

	CloseSceneListener(GameScreenView v) {
		view = v;
	}

	public void onClick(View v) {
		GameState.needsEventRefresh = true;
		view.removeAllViews();
	}
}
