package com.raltato.hougong;

import android.view.View;

class ClearViewClickListener implements View.OnClickListener {

	ClearViewClickListener(MainView mview) {
		this.host = mview;
	}

	@Override
	public void onClick(View v) {
		common.Globals.mainClosed = true;
		host.removeAllViews();
	}

	final MainView host;

}
