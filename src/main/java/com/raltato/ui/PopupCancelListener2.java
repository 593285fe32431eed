/*
 * Click handler for the shop popup's third button: it dismisses the popup and does nothing to the
 * gallery.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener2 implements View.OnClickListener {

	final ShopGallery gallery;

	private final PopupWindow popup;

	PopupCancelListener2(ShopGallery gallery, PopupWindow popup) {
		this.gallery = gallery;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();

	}
}
