/*
 * Back-button handler: sets GameState.refreshNeeded, then removes every child view from the
 * recruit layout it was given.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;

class BackClickListener implements android.view.View.OnClickListener {

	final RecruitLayout layout;

	BackClickListener(RecruitLayout battleStage) {
		this.layout = battleStage;
	}

	@Override
	public void onClick(View v) {
		GameState.refreshNeeded = true;
		layout.removeAllViews();
	}
}
