/*
 * Click handler for card slot 1 of a GameView; each tap plays card index 1 through playCard.
 */
package com.raltato.battle2;

import android.view.View;

class PanelChoice1Listener implements View.OnClickListener {

	final GameView panel;

	PanelChoice1Listener(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void onClick(View v) {
		panel.playCard(1);
	}

}
