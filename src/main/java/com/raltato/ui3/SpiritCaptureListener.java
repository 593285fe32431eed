package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the action popup first, then has the SpiritGallery capture the currently selected person.
 */
class SpiritCaptureListener implements View.OnClickListener {
	final SpiritGallery gallery;
	SpiritCaptureListener(SpiritGallery gallery, PopupWindow p) {
		this.gallery = gallery;
		popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
		gallery.capture();
	}
	private final PopupWindow popup;
}
