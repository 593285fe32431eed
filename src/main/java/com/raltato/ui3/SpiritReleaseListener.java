package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

class SpiritReleaseListener implements View.OnClickListener {
	final SpiritGallery gallery;
	SpiritReleaseListener(SpiritGallery s, PopupWindow p) {
		gallery = s;
		popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
		gallery.release();
	}
	private final PopupWindow popup;
}
