/*
 * Accepting the warning closes it, sets GameState.needImport and requests a layout of the owning
 * menu, so the flag is in place before that layout runs.
 */
package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class WarningYesListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	WarningYesListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		GameState.needImport = true;
		owner.requestLayout();
	}
}
