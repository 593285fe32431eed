/*
 * Sets the shared GameState.needMenuRefresh flag and then requests a layout of the owning menu, so
 * the flag is already set when that layout pass runs.
 */
package com.raltato;

import android.view.View;

import common.GameState;

class BackupClickListener implements View.OnClickListener {

	final MainMenuLayout owner;

	BackupClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		GameState.needMenuRefresh = true;
		owner.requestLayout();
	}
}
