/*
 * Cancel-button handler for the recruit confirmation popup; a click only dismisses the popup, so
 * nothing is recruited and no game state changes.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements android.view.View.OnClickListener {

	final RecruitGallery cityLayout;
	private final PopupWindow popup;

	CancelClickListener(RecruitGallery cityLayout,
			PopupWindow popup) {
		this.cityLayout = cityLayout;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
