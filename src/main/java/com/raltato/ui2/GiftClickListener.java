/*
 * First button of the main empress popup: it dismisses that popup, then opens the gift popup
 * offering pills or an officer, whose text gives 500 life per pill and 10000 per officer.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class GiftClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	final EmpressGallery gallery;

	GiftClickListener(EmpressGallery gallery, PopupWindow popup) {
		this.gallery = gallery;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.showGiftPopup(
				null,
				"送寿命丹",
				"进贡名将",
				"取消",
				new AlertDialog.Builder(gallery.context),
				2,
				"1个寿命丹+500寿命，\n1个名将+10000寿命。\n名将必须是无官职的预备官员。");
	}
}
