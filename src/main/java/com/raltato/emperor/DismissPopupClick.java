package com.raltato.emperor;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Cancel button of the join-hell popup; dismissing the popup is its only effect.
 */
class DismissPopupClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	DismissPopupClick(EmperorMenuView emperormenuview, PopupWindow pw) {

		super();
		this.menuView = emperormenuview;
		this.pw = pw;
	}

	private final PopupWindow pw;

	@Override
	public void onClick(View view) {
		pw.dismiss();

	}
}
