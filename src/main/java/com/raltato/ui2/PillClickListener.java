/*
 * First button of the gift popup: it dismisses the popup, then opens the pill amount prompt, whose
 * confirmation leads to useElixir.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PillClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	final EmpressGallery gallery;

	PillClickListener(EmpressGallery gallery, PopupWindow popup) {
		this.gallery = gallery;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.promptElixirAmount();
	}
}
