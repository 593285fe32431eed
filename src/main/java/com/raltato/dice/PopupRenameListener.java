/*
 * Handles the cancel button of the popup for a child older than 15: it closes the popup, then
 * opens the rename dialog for the child stored in GameState.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupRenameListener implements View.OnClickListener {
	private final PopupWindow popup;
	final ChildrenGallery owner;

	PopupRenameListener(ChildrenGallery owner, PopupWindow popup) {
		this.owner=owner;
		this.popup = popup;
	}

	public void onClick(View v) {
		 popup.dismiss();
		 owner.showRenameDialog();
	}

}
