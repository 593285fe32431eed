/*
 * On click, closes the popup, then has the gallery show a three-choice dialog built from its own
 * context, passing 0 and a message about the image files.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class RenameClickListener implements
		android.view.View.OnClickListener {

	final Gallery_view gallery;
	private final PopupWindow popup;

	RenameClickListener(Gallery_view g, PopupWindow p) {
		this.gallery = g;
		this.popup = p;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		gallery.showThirdTriplePopup(null, "修改图片", "修改姓名", "取消",
				new AlertDialog.Builder(gallery.context), gallery.context, 0,
				"妃子图片在手机huangdi目录里，\n注意图片文件和目录不能有中文，\n图片要先做裁剪，否则可能显示变形，\n注意图片太大会导致内存不足。");

	}
}
