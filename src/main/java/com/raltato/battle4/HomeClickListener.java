/*
 * Click handler for the world map button: it raises GameState's world-map request flag and then
 * removes every child from the WorldView.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;

class HomeClickListener implements View.OnClickListener {

	final WorldView worldView;

	HomeClickListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		GameState.showWorldMapRequested = true;
		worldView.removeAllViews();
	}
}
