/*
 * Click handler for card slot 0 of a GameView; each tap plays card index 0 through playCard.
 */
package com.raltato.battle2;

import android.view.View;

class PanelChoice0Listener implements View.OnClickListener {

	final GameView panel;

	PanelChoice0Listener(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void onClick(View v) {
		panel.playCard(0);
	}

}
