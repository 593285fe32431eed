/*
 * Forwards a click on the main menu's challenge button to MainMenuView.challenge, which runs every
 * check.
 */
package com.raltato.battle4;

import android.view.View;

class ChallengeClickListener implements View.OnClickListener {

	final MainMenuView menuView;

	ChallengeClickListener(MainMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onClick(View view) {
		menuView.challenge();
	}

}
