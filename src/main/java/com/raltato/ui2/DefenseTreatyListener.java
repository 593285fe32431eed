/*
 * Click handler for the gallery treaty popup's second button: it closes the popup, then asks the
 * gallery to sign the defense treaty.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class DefenseTreatyListener implements android.view.View.OnClickListener {

	final TreatyGallery gallery;
	private final PopupWindow window;

	DefenseTreatyListener(TreatyGallery treatygallery, PopupWindow popupwindow) {
		this.gallery = treatygallery;
		this.window = popupwindow;
	}

	public void onClick(View view) {
		window.dismiss();
		gallery.signDefense();
	}
}
