/*
 * Back-button handler that sets GameState.refreshNeeded and detaches every child of its
 * WangmuChallengeView.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;

class WangmuBackListener implements View.OnClickListener {
	final WangmuChallengeView owner;
	WangmuBackListener(WangmuChallengeView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		GameState.refreshNeeded = true;
		owner.removeAllViews();
	}
}
