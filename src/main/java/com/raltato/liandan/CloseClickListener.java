/*
 * Back-button handler for AlchemyView that raises the shared reloadRequested flag and removes
 * every child of the view.
 */
package com.raltato.liandan;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final AlchemyView owner;

	CloseClickListener(AlchemyView alchemyView) {
		owner = alchemyView;
	}

	public void onClick(View v) {
		common.GameState.reloadRequested = true;
		owner.removeAllViews();
	}
}
