/*
 * Back button handler: rebuilds the panel's views, then asks GameState to switch to screen 1 using
 * the panel's context.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class StartClickListener implements View.OnClickListener {
	final ConcubinePanel outer;

	StartClickListener(ConcubinePanel concubinePanel) {
		this.outer = concubinePanel;
	}

	@Override
	public void onClick(View v) {
		this.outer.setupViews();
		GameState.switchScreen(1, outer.context);
	}
}
