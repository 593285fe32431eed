/*
 * On a click, sets the shared reload flag and removes every child of the HomeLayout it was built
 * with.
 */
package com.raltato.ui3;

import android.view.View;

import common.GameState;

class HomeCloseListener implements View.OnClickListener {
	final HomeLayout home;
	HomeCloseListener(HomeLayout h) {
		home = h;
	}

	public void onClick(View v) {
		GameState.reloadRequested = true;
		home.removeAllViews();
	}
}
