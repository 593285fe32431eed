/*
 * Click handler for card slot 2 of a GameView; each tap plays card index 2 through playCard.
 */
package com.raltato.battle2;

import android.view.View;

class PanelChoice2Listener implements View.OnClickListener {

	final GameView panel;

	PanelChoice2Listener(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void onClick(View v) {
		panel.playCard(2);
	}

}
