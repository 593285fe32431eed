/*
 * Click handler that plays the card at index 1 through the game view's playCard.
 */
package com.raltato.hougong;

import android.view.View;

class PageTwoClickListener implements View.OnClickListener {

	final GirlGameView activity;

	PageTwoClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playCard(1);
	}

}
