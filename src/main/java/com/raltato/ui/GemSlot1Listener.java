/*
 * Click handler that calls GameView.selectCard with the fixed index 1.
 */
package com.raltato.ui;

import android.view.View;

class GemSlot1Listener implements View.OnClickListener {
	final GameView controller;

	GemSlot1Listener(GameView c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		controller.selectCard(1);
	}
}
