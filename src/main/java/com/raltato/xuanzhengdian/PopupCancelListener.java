/*
 * Only dismisses the popup it was given; nothing in the layout or the database changes.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.PopupWindow;

/** 关闭弹窗 */
class PopupCancelListener implements View.OnClickListener {
	final OfficerLayout layout;
	private final PopupWindow confirmPopup;

	PopupCancelListener(OfficerLayout layout, PopupWindow confirmPopup) {
		this.layout = layout;
		this.confirmPopup = confirmPopup;
	}

	public void onClick(View v) {
		confirmPopup.dismiss();
	}
}
