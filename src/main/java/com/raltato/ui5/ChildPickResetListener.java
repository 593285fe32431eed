/*
 * On click, sets GameState.refreshNeeded and detaches every child of the owning ChildPickView,
 * emptying the screen.
 */
package com.raltato.ui5;

import android.view.View;

class ChildPickResetListener implements View.OnClickListener {
	final ChildPickView owner;

	ChildPickResetListener(ChildPickView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		common.GameState.refreshNeeded=true;
		owner.removeAllViews();
	}
}
