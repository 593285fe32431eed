/*
 * Click handler that makes the game view use a famous gem through useFamousGem.
 */
package com.raltato.hougong;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

	final GirlGameView activity;

	ResumeClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.useFamousGem();
	}

}
