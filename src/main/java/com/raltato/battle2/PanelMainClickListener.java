/*
 * Main button of a GameView; each click has the panel deal cards through dealCards.
 */
package com.raltato.battle2;

import android.view.View;

class PanelMainClickListener implements View.OnClickListener {
	final GameView panel;

	PanelMainClickListener(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void onClick(View v) {
		panel.dealCards();
	}

}
