/*
 * Does the same as the SummonView reset, but for a BattlePanel: it sets the world-map request flag
 * and removes every child view.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ResetViewListener implements OnClickListener {
	ResetViewListener(BattlePanel owner) {
		this.owner = owner;
	}

	final BattlePanel owner; 
	public void onClick(View v) {
		GameState.showWorldMapRequested = true;
		owner.removeAllViews();
	}
}
