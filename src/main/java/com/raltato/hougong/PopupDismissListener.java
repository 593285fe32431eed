/*
 * Cancel handler for the auto-assign popup. It only dismisses the popup and leaves the database
 * and panel unchanged.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {

	final ConcubinePanel outer;
	private final PopupWindow popup;

	PopupDismissListener(ConcubinePanel concubinePanel, PopupWindow pop) {
		this.outer = concubinePanel;
		this.popup = pop;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
