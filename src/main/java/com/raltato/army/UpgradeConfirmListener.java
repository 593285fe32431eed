/*
 * Closes its popup and asks the gallery to show a two-button confirmation dialog describing the
 * upgrade's cost and limits; this handler itself changes no game data.
 */
package com.raltato.army;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class UpgradeConfirmListener implements View.OnClickListener {
	final OfficerGallery panel;
	private final PopupWindow popup;

	UpgradeConfirmListener(OfficerGallery panel, PopupWindow popup) {
		this.panel = panel;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		panel.showDialog("你要升级吗？\n需要5亿银和500皇威。\n随机军事或武功升1到5级。\n军事或武功任一项超过50级\n，将不能再升级。",
				"确定", "取消", new AlertDialog.Builder(panel.context));
	}

}
