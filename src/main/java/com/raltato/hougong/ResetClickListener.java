/*
 * Requests a rebuild by setting GameState.reloadRequested and clearing the panel. The next
 * onLayout then calls setupViews and resets the flag.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class ResetClickListener implements View.OnClickListener {


	final ConcubinePanel outer;

	ResetClickListener(ConcubinePanel concubinePanel) {
		this.outer = concubinePanel;
	}

	@Override
	public void onClick(View v) {
		GameState.reloadRequested = true;
		outer.removeAllViews();
	}
}
