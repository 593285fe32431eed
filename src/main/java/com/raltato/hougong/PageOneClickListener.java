/*
 * Click handler that plays the card at index 0 through the game view's playCard.
 */
package com.raltato.hougong;

import android.view.View;

class PageOneClickListener implements View.OnClickListener {

	final GirlGameView activity;

	PageOneClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playCard(0);
	}

}
