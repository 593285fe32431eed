/*
 * Back button handler: sets GameState.reloadRequested, then removes every child view from the
 * given GuideMenuView.
 */
package com.raltato.zhengban;

import android.view.View;

import common.GameState;

class  CloseClickListener implements View.OnClickListener {
	final GuideMenuView gmv;

	CloseClickListener(GuideMenuView voc) {
		gmv=voc;
	}

	@Override
	public void onClick(View v) {
		GameState.reloadRequested = true;

		gmv.removeAllViews();
	}
}
