/*
 * Click handler, wired to the shop dialog's ok button, that closes the popup first and then runs
 * the gallery's secondary upgrade.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmBListener implements View.OnClickListener {

	final ShopGallery gallery;

	private final PopupWindow popup;

	PopupConfirmBListener(ShopGallery gallery, PopupWindow popup) {
		this.gallery = gallery;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.applySecondaryUpgrade();
	}
}
