/*
 * Click handler that asks the owning menu to toggle its flip-screen setting through
 * toggleFlipScreen.
 */
package com.raltato;

import android.view.View;

class FlipClickListener implements View.OnClickListener {

	final MainMenuLayout owner;

	FlipClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.toggleFlipScreen();
	}
}
