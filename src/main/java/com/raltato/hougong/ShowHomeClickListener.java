/*
 * Seal button handler for MainView that switches the host to its home panel through showHomeView.
 */
package com.raltato.hougong;

import android.view.View;

class ShowHomeClickListener implements View.OnClickListener {

	ShowHomeClickListener(MainView mview) {
		this.host = mview;
	}

	@Override
	public void onClick(View v) {
		host.showHomeView();
	}

	final MainView host;

}
