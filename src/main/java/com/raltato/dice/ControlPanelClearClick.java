/*
 * Sets GameState.resetPending and empties the panel, so DiceGameView's next onLayout rebuilds and
 * resets the game.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class ControlPanelClearClick implements View.OnClickListener {
	final ControlPanel panel;

	ControlPanelClearClick(ControlPanel panel) {
		this.panel = panel;
	}

	public void onClick(View v) {
		GameState.resetPending = true;
		this.panel.removeAllViews();
	}
}
