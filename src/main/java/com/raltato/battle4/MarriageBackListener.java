/*
 * Back-button handler that sets GameState.refreshNeeded and then detaches every child view of its
 * MarriageView.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;

class MarriageBackListener implements View.OnClickListener {
	final MarriageView owner;
	MarriageBackListener(MarriageView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		GameState.refreshNeeded = true;
		owner.removeAllViews();
	}
}
