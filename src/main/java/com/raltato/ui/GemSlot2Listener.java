/*
 * Click handler that calls GameView.selectCard with the fixed index 2.
 */
package com.raltato.ui;

import android.view.View;

class GemSlot2Listener implements View.OnClickListener {
	final GameView controller;

	GemSlot2Listener(GameView c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		controller.selectCard(2);
	}
}
