/*
 * Second option: it dismisses the popup, sets GameState.needGameView, then requests a layout of
 * the owning menu, so the flag is set before that request.
 */
package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class OptionTwoListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	OptionTwoListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		GameState.needGameView = true;
		owner.requestLayout();
	}
}
