/*
 * Closes the given popup on click and sets the gallery's reloadNeeded flag so the gallery knows to
 * reload its contents.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener2 implements
		android.view.View.OnClickListener {
	final Gallery_view gallery;
	private final PopupWindow popup;

	DismissClickListener2(Gallery_view g, PopupWindow p) {
		this.gallery = g;
		this.popup = p;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.reloadNeeded = true;
	}
}
