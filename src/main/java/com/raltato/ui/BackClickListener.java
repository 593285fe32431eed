/*
 * Handles the arena's back click by flagging GameState for an event refresh and removing every
 * child from the arena view.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class BackClickListener implements View.OnClickListener {
	final ArenaView owner;

	BackClickListener(ArenaView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GameState.needsEventRefresh = true;

		owner.removeAllViews();
	}

}
