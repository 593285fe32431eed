/*
 * Closes the popup it was given and does nothing else, leaving the battle view's state as it is.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final BattleView2 view;

	// constructor
	DismissPopupListener(BattleView2 view, PopupWindow popupWindow) {
		this.view=view;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		this.popupWindow.dismiss();
	}
}
