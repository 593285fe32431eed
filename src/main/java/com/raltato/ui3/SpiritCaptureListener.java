package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

class SpiritCaptureListener implements View.OnClickListener {
	final SpiritGallery gallery;
	SpiritCaptureListener(SpiritGallery s, PopupWindow p) {
		gallery = s;
		popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
		gallery.capture();
	}
	private final PopupWindow popup;
}
