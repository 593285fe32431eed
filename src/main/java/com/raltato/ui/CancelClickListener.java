/*
 * Closes the challenge confirmation popup without starting a fight; MonsterGallery.showDialog
 * binds it to the popup's cancel button.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MonsterGallery owner;

	// constructor
	CancelClickListener(MonsterGallery popup, PopupWindow popupWindow) {
		this.owner=popup;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		
		this.popupWindow.dismiss();
	}
}
