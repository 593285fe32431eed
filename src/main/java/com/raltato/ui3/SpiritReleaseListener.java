package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the action popup first, then has the SpiritGallery release the currently selected person.
 */
class SpiritReleaseListener implements View.OnClickListener {
	final SpiritGallery gallery;
	SpiritReleaseListener(SpiritGallery gallery, PopupWindow p) {
		this.gallery = gallery;
		popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
		gallery.release();
	}
	private final PopupWindow popup;
}
