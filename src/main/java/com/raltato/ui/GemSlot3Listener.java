/*
 * Click handler that calls GameView.selectCard with the fixed index 3.
 */
package com.raltato.ui;

import android.view.View;

class GemSlot3Listener implements View.OnClickListener {
	final GameView controller;

	GemSlot3Listener(GameView c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		controller.selectCard(3);
	}
}
