/*
 * Third-button handler of the gift popup: it dismisses the popup it was built with and starts
 * nothing further, ending the gift flow.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class CloseClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	final EmpressGallery gallery;

	CloseClickListener(EmpressGallery gallery, PopupWindow popup) {
		this.gallery = gallery;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
