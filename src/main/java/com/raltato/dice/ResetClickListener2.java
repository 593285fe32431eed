/*
 * Requests a reload by setting GameState.reloadRequested and removes every child view from the
 * game view.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class ResetClickListener2 implements android.view.View.OnClickListener {

	final DiceGameView mainScreen;

	ResetClickListener2(DiceGameView mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void onClick(View view) {
		GameState.reloadRequested = true;
		mainScreen.removeAllViews();
	}
}
