/*
 * Click handler that plays the card at index 3 through the game view's playCard.
 */
package com.raltato.hougong;

import android.view.View;

class PageFourClickListener implements View.OnClickListener {

	final GirlGameView activity;

	PageFourClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playCard(3);
	}

}
