/*
 * Back button handler for OfficerSkillView. It sets GameState.refreshNeeded and removes every
 * child of the view.
 */
package com.raltato.army;

import android.view.View;

import common.GameState;

class BackClickListener implements android.view.View.OnClickListener {

	final OfficerSkillView view;

	BackClickListener(OfficerSkillView view) {
		this.view = view;
	}

	public void onClick(View view) {
		GameState.refreshNeeded = true;
		this.view.removeAllViews();
	}
}
