/*
 * Click handler that makes the game view redeal its cards through redealCards.
 */
package com.raltato.hougong;

import android.view.View;

class PauseClickListener implements View.OnClickListener {

	final GirlGameView activity;

	PauseClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.redealCards();
	}

}
