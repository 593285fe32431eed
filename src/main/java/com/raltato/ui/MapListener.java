/*
 * Click handler that hides the owning MainView's menu through hideMenu on any tap.
 */
package com.raltato.ui;

import android.view.View;

class MapListener implements View.OnClickListener {
	final MainView owner;

	MapListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.hideMenu();
	}
}
