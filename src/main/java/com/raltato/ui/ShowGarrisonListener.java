/*
 * Click handler that forwards directly to showGarrison on the owning MainView.
 */
package com.raltato.ui;

import android.view.View;

class ShowGarrisonListener implements View.OnClickListener {
	final MainView owner;

	ShowGarrisonListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showGarrison();
	}
}
