/*
 * Confirm-button handler for the recruit popup: it dismisses the popup first, then asks the
 * gallery to recruit the officer already stored in GameState.selectedId.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmClickListener2 implements android.view.View.OnClickListener{
	final RecruitGallery gallery;
	private final PopupWindow popup;

	ConfirmClickListener2(RecruitGallery cityLayout,PopupWindow popup) {
		gallery = cityLayout;
		this.popup=popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.recruit();
	}
}
