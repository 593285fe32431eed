/*
 * Click handler that forwards straight to the owning MainView's showGuard method.
 */
package com.raltato.ui;

import android.view.View;

class ShowGuardListener implements View.OnClickListener {
	final MainView owner;

	ShowGuardListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showGuard();
	}
}
