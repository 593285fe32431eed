/*
 * Handler for the gallery treaty popup's third button; it only closes the popup and signs nothing.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class TreatyCancelListener implements android.view.View.OnClickListener {

	private final PopupWindow window;
	final TreatyGallery gallery;

	TreatyCancelListener(TreatyGallery treatygallery, PopupWindow popupwindow) {

		this.gallery = treatygallery;
		this.window = popupwindow;
	}

	public void onClick(View view) {
		window.dismiss();
	}
}
