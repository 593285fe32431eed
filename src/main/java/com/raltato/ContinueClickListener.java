/*
 * The continue button hands control straight to the owning menu's showGameView, with no popup and
 * no flag.
 */
package com.raltato;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

	final MainMenuLayout owner;

	ContinueClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.showGameView();
	}
}
