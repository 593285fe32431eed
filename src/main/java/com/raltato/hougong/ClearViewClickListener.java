/*
 * Back button handler for MainView: raises the shared needsSetup flag, then removes every child
 * view from the host.
 */
package com.raltato.hougong;

import android.view.View;

class ClearViewClickListener implements View.OnClickListener {

	ClearViewClickListener(MainView mview) {
		this.host = mview;
	}

	@Override
	public void onClick(View v) {
		common.GameState.needsSetup = true;
		host.removeAllViews();
	}

	final MainView host;

}
