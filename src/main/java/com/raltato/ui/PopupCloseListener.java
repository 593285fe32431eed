/*
 * On click, closes the popup window given at construction; the owning MainView is stored but never
 * called.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener {
	private final PopupWindow popup;
	final MainView owner;

	PopupCloseListener(MainView mainview, PopupWindow popupwindow) {
		owner = mainview;
		popup = popupwindow;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
