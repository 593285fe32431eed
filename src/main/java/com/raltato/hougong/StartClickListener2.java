/*
 * Click handler that turns the game's music on or off through the game view.
 */
package com.raltato.hougong;

import android.view.View;

class StartClickListener2 implements View.OnClickListener {

	final GirlGameView activity;

	StartClickListener2(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMusic();
	}

}
