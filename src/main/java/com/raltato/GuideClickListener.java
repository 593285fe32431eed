/*
 * Click handler that delegates straight to the owning menu's openStrategy, passing no arguments or
 * state.
 */
package com.raltato;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

	final MainMenuLayout owner;

	GuideClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openStrategy();
	}
}
