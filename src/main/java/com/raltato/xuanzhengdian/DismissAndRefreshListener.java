/*
 * Closes the rename popup first and then calls OfficerLayout.renameSon, so the popup is gone
 * before the rename runs.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.PopupWindow;

/** 关闭弹窗，并执行改名 */
class DismissAndRefreshListener implements View.OnClickListener {
	final OfficerLayout layout;
	private final PopupWindow renamePopup;

	DismissAndRefreshListener(OfficerLayout layout, PopupWindow renamePopup) {
		this.layout = layout;
		this.renamePopup = renamePopup;
	}

	public void onClick(View v) {
		renamePopup.dismiss();
		layout.renameSon();
	}
}
