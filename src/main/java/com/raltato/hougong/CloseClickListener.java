/*
 * Closes the modifier panel: it marks the shared GameState as needing setup again, then removes
 * every child from the owning view.
 */
package com.raltato.hougong;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class CloseClickListener implements OnClickListener {

	private final ModifierView owner;

	CloseClickListener(ModifierView modifierView) {
		owner = modifierView;
	}

	@Override
	public void onClick(View v) {
		GameState.needsSetup = true;
		owner.removeAllViews();

	}

}
