/*
 * Click handler that plays the card at index 2 through the game view's playCard.
 */
package com.raltato.hougong;

import android.view.View;

class PageThreeClickListener implements View.OnClickListener {

	final GirlGameView activity;

	PageThreeClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playCard(2);
	}

}
