/*
 * Click handler that forwards directly to showResidence on the owning MainView.
 */
package com.raltato.ui;

import android.view.View;

class ShowProvinceListener implements View.OnClickListener {
	final MainView owner;

	ShowProvinceListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showResidence();
	}
}
