/*
 * Second button of the gift popup: it dismisses the popup and opens the officer dialog, where
 * choosing an officer and confirming leads to EmpressGallery.marry.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class GiftSelectClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	final EmpressGallery gallery;

	GiftSelectClickListener(EmpressGallery gallery, PopupWindow popup) {
		this.gallery = gallery;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.showOfficerDialog("选择进贡的名将：", "确定", "取消",
				new AlertDialog.Builder(gallery.context));
	}
}
