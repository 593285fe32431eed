/*
 * Click handler that forwards any tap on its view to the owning MainView's showHarbor.
 */
package com.raltato.ui;

import android.view.View;

class DispatchButtonListener implements View.OnClickListener {
	final MainView owner;

	DispatchButtonListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showHarbor();
	}
}
