/*
 * Second button of the command popup: opens the serve/rename popup in its place.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class ReformListener implements View.OnClickListener {
    final CompanionGallery gallery;
	private final PopupWindow w;

    ReformListener(CompanionGallery companionGallery,
			PopupWindow messageWindow) {
		this.gallery= companionGallery;
		w = messageWindow;
	}

	@Override
    public void onClick(View v) {
		// The new popup is shown before the current one is dismissed.
		gallery.showLearnPopup("侍奉成功会增加太监随机属性100点。", "侍奉",
				"修改姓名", "取消", new AlertDialog.Builder(gallery.context), "");
		w.dismiss();

	}
}
