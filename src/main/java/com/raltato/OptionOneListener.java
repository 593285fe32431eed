/*
 * Closes the popup, sets GameState.needBackupRestore and then requests a layout of the owning
 * menu, so the flag is set before that layout pass.
 */
package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class OptionOneListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	OptionOneListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		GameState.needBackupRestore = true;
		owner.requestLayout();
	}
}
