/*
 * Back-button handler wired up in GirlView.refresh. It raises the shared GameState.reloadMain flag
 * and then removes every child from the girl view.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class ExitClickListener implements View.OnClickListener {

	final GirlView girlView;

	ExitClickListener(GirlView girlView) {
		super();
		this.girlView = girlView;
	}

	public void onClick(View v) {
		GameState.reloadMain=true;
		girlView.removeAllViews();

	}
}
