/*
 * Click handler that passes every tap to the owning MainView's showSystemSetup, whatever the view.
 */
package com.raltato.ui;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
	final MainView owner;

	ExitButtonListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showSystemSetup();
	}
}
