package com.raltato.emperor;

import android.view.View;
import android.widget.PopupWindow;

class ResultPopupClick implements View.OnClickListener {
	final RescuePanel panel;

	ResultPopupClick(RescuePanel rescuepanel, PopupWindow pw) {
		super();
		this.panel = rescuepanel;
		this.pw = pw;
	}

	private final PopupWindow pw;

	@Override
	public void onClick(View view) {
		// OK button: closes the popup first, then performs the rescue on the panel.
		pw.dismiss();
		this.panel.rescueBoss();

	}
}
