/*
 * On click, sets the shared GameState.reloadRequested flag and then removes every child view from
 * the owning MainView.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class ClearScreenListener implements View.OnClickListener {
	final MainView owner;

	ClearScreenListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		GameState.reloadRequested = true;
		owner.removeAllViews();
	}
}
