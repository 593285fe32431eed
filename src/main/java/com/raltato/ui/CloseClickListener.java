/*
 * Dismisses the battle popup that MonsterGallery.showStatus opens, when that popup's confirm
 * button is clicked.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class CloseClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MonsterGallery owner;

	// constructor
	CloseClickListener(MonsterGallery popup, PopupWindow popupWindow) {
		this.owner=popup;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		this.popupWindow.dismiss();
	}
}
