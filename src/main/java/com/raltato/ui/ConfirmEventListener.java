/*
 * OK-button handler for GameScreenView's confirm popup: dismisses the popup first, then calls
 * triggerEventWin, which may start a battle.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmEventListener implements View.OnClickListener {
	final GameScreenView view;
	private final PopupWindow dialog;

	ConfirmEventListener(GameScreenView v, PopupWindow d) {
		view = v;
		dialog = d;
	}

	public void onClick(View v) {
		dialog.dismiss();
		view.triggerEventWin();
	}
}
