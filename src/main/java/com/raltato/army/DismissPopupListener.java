/*
 * Closes the popup given at construction when its view is clicked, changing no gallery or game
 * state.
 */
package com.raltato.army;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {
	final OfficerGallery panel;
	private final PopupWindow popup;

	DismissPopupListener(OfficerGallery panel, PopupWindow popup) {
		this.panel = panel;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
