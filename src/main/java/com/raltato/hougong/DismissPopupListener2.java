/*
 * Cancel handler for the confirmation popup: it only closes the PopupWindow it was built with and
 * leaves the battle view untouched.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener2 implements View.OnClickListener {
	final LoveBattleView owner;
	private final PopupWindow popupWindow;

	DismissPopupListener2(LoveBattleView v, PopupWindow pp) {
		this.owner = v;
		this.popupWindow = pp;
	}

	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
