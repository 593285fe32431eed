package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the action popup without calling anything on the gallery or touching the database.
 */
class SpiritDismissListener implements View.OnClickListener {
	final SpiritGallery gallery;
	SpiritDismissListener(SpiritGallery gallery, PopupWindow p) {
		this.gallery = gallery;
		popup = p;
	}
	public void onClick(View v) {
		popup.dismiss();
	}
	private final PopupWindow popup;
}
