/*
 * Handles the back button: it removes every child of the alchemy view and sets the static
 * GameState.needsSetup flag.
 */
package com.raltato.liandan;

import android.view.View;

import common.GameState;

class ClearViewListener implements View.OnClickListener {

	final AlchemyView2 owner;

	ClearViewListener(AlchemyView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.removeAllViews();
		GameState.needsSetup = true;
	}
}
