/*
 * Opens the action panel on the shared game view when its button is clicked.
 */
package com.raltato.dice;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {

	final DiceGameView mainScreen;

	ActionClickListener(DiceGameView mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void onClick(View view) {
		mainScreen.showPanel();
	}
}
