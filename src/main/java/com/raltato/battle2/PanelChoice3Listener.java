/*
 * Click handler for card slot 3 of a GameView; each tap plays card index 3 through playCard.
 */
package com.raltato.battle2;

import android.view.View;

class PanelChoice3Listener implements View.OnClickListener {

	final GameView panel;

	PanelChoice3Listener(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void onClick(View v) {
		panel.playCard(3);
	}
}
