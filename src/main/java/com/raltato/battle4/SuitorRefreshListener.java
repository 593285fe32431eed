/*
 * OK handler of the popup from showGiftDialog: it dismisses the popup, then refreshList queues
 * MarriageView's second battle panel and resets the gallery.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class SuitorRefreshListener implements View.OnClickListener {
	final SuitorGallery owner;
	SuitorRefreshListener(SuitorGallery owner,PopupWindow popup) {
		this.owner = owner;
        this.popup = popup;
	}
	private final PopupWindow popup;

	public void onClick(View v) {
        popup.dismiss();
        owner.refreshList();
	}
}
