/*
 * When clicked, it dismisses the gallery's popup, resets GameState.gameMode to 0, and then calls
 * the gallery's finishAction, in that order.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class PopupDismissListener2 implements View.OnClickListener {
	final Gallery_view gallery;
	private final PopupWindow popupWindow;

	PopupDismissListener2(Gallery_view gallery, PopupWindow popupWindow) {
		this.gallery = gallery;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view) {
		popupWindow.dismiss();
		GameState.gameMode = 0;
		gallery.finishAction();
	}
}
