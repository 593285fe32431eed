/*
 * Dismisses the confirmation popup opened by GameScreenView.showConfirmPopup, and nothing else,
 * when its cancel button is pressed.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class CancelEventListener implements View.OnClickListener {
	final GameScreenView view;
	private final PopupWindow dialog;

	CancelEventListener(GameScreenView v, PopupWindow d) {
		view = v;
		dialog = d;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
