/*
 * Cancel handler for the recruit confirmation popup: it only dismisses the popup, so no checks run
 * and no database rows change.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class RecruitCancelListener implements OnClickListener {
	private final RecruitGallery view;
	private final PopupWindow popup;
	RecruitCancelListener(RecruitGallery v, PopupWindow p) {
		this.view = v;
		this.popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
	}
}
