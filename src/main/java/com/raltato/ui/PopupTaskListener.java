/*
 * On click, dismisses the popup first and then calls refreshMenuTask on the owning MainView.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupTaskListener implements View.OnClickListener {
	private final PopupWindow popup;
	final MainView owner;

	PopupTaskListener(MainView mainview, PopupWindow view) {
		owner = mainview;
		popup = view;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		owner.refreshMenuTask();
	}
}
