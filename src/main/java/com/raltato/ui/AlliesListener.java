/*
 * A click calls MainView.showLiandan; which view was clicked is not checked.
 */
package com.raltato.ui;

import android.view.View;

class AlliesListener implements View.OnClickListener {
	final MainView owner;

	AlliesListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showLiandan();
	}
}
