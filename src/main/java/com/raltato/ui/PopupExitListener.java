/*
 * On click, just dismisses the popup window it holds, leaving the owning MainView untouched.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupExitListener implements View.OnClickListener {
	private final PopupWindow popup;
	final MainView owner;

	PopupExitListener(MainView mainview, PopupWindow view) {
		owner = mainview;
		popup = view;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
