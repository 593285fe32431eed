/*
 * Close button of the tribute screen: sets GameState.reloadRequested and removes every child,
 * leaving TributeView2 empty until showTributeView runs again.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;


class CloseClickListener implements View.OnClickListener {

	final TributeView2 tributeView;

	CloseClickListener(TributeView2 tributeView) {
		this.tributeView = tributeView;
	}

	@Override
	public void onClick(View view) {
		GameState.reloadRequested = true;
		tributeView.removeAllViews();
	}

}
