/*
 * Requests the world map by setting a shared GameState flag, then removes every child from the
 * owning SummonView.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ResetButtonListener implements OnClickListener {
	ResetButtonListener(SummonView owner) {
		this.owner = owner;
	}

	final SummonView owner; 
	public void onClick(View v) {
		GameState.showWorldMapRequested = true;
		owner.removeAllViews();
	}
}
