/*
 * Back button handler for PairSelectView: raises the shared reloadMain flag, then removes every
 * child view from the picker.
 */
package com.raltato.hougong;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	BackClickListener(PairSelectView pview) {
		this.host = pview;
	}

	@Override
	public void onClick(View v) {
		common.GameState.reloadMain = true;
		host.removeAllViews();
	}

	final PairSelectView host;

}
