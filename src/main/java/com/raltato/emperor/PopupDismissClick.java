package com.raltato.emperor;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes a RescuePanel popup; no game state changes on this path.
 */
class PopupDismissClick implements View.OnClickListener {
	final RescuePanel panel;

	PopupDismissClick(RescuePanel rescuepanel, PopupWindow pw) {

		super();
		this.panel = rescuepanel;
		this.pw = pw;
	}

	private final PopupWindow pw;

	@Override
	public void onClick(View view) {
		pw.dismiss();

	}
}
