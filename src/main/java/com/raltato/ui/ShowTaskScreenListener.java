/*
 * Click handler that forwards directly to showTaskScreen on the owning MainView.
 */
package com.raltato.ui;

import android.view.View;

class ShowTaskScreenListener implements View.OnClickListener {
	final MainView owner;

	ShowTaskScreenListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showTaskScreen();
	}
}
