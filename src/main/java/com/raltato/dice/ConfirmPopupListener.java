/*
 * Handles the OK button of the popup for a child aged 15 or under: it closes the popup, then opens
 * the rename dialog for the child stored in GameState.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmPopupListener implements View.OnClickListener {
	private final PopupWindow popup;
	final ChildrenGallery owner;

	ConfirmPopupListener(ChildrenGallery owner, PopupWindow popup) {
		this.owner=owner;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
		owner.showRenameDialog();	
	}

}
