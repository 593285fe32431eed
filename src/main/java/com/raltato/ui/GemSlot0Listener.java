/*
 * Click handler that calls GameView.selectCard with the fixed index 0.
 */
package com.raltato.ui;

import android.view.View;

class GemSlot0Listener implements View.OnClickListener {
	final GameView controller;

	GemSlot0Listener(GameView c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		controller.selectCard(0);
	}
}
