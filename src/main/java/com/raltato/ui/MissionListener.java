/*
 * Click handler that runs the owning MainView's checkMission on every tap of its view.
 */
package com.raltato.ui;

import android.view.View;

class MissionListener implements View.OnClickListener {
	final MainView owner;

	MissionListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.checkMission();
	}
}
