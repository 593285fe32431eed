/*
 * Click handler whose only effect is dismissing its popup window; the MainView reference it keeps
 * goes unused here.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	private final PopupWindow popup;
	final MainView owner;

	PopupDismissListener(MainView mainview, PopupWindow popupwindow) {
		owner = mainview;
		popup = popupwindow;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
