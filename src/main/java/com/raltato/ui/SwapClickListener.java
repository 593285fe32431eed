/*
 * Click listener for the swap button; GameView.swapCards checks and spends the stamina itself.
 */
package com.raltato.ui;

import android.view.View;

class SwapClickListener implements View.OnClickListener {

	final GameView gameView;
	SwapClickListener(final GameView gameView) {
		this.gameView = gameView;
	}

	@Override
	public void onClick(View source) {
		gameView.swapCards();
	}
}
