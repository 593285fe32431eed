package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the action popup first, then has the SpiritGallery banish the currently selected person.
 */
class SpiritBanishListener implements View.OnClickListener {

	final SpiritGallery gallery;
	SpiritBanishListener(SpiritGallery gallery, PopupWindow p) {
		this.gallery = gallery;
		popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
		gallery.banish();
	}
	private final PopupWindow popup;
}
