/*
 * Click handler that shows the owner's update prompt when GameState.hasNewVersion is set, and the
 * owner's settings panel otherwise.
 */
package com.raltato;

import android.view.View;

import common.GameState;

class ContinueClickListener2 implements View.OnClickListener {

	final MainMenuLayout owner;

	ContinueClickListener2(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (GameState.hasNewVersion) {
			owner.promptUpdate();
		} else {
			owner.showSettingsPanel();
		}
	}
}
