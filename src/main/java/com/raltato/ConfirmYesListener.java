/*
 * Confirming closes the popup first and then asks the owning menu to start a new game, so the
 * prompt is gone before the game starts.
 */
package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmYesListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	ConfirmYesListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		owner.startNewGame();
	}
}
