/*
 * Closes its popup before calling endBattle on the battle view, so the popup is gone by the time
 * the battle view runs its end-of-battle step.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissAndResetListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final BattleView2 view;

	// constructor
	DismissAndResetListener(BattleView2 view, PopupWindow popupWindow) {
		this.view=view;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		this.popupWindow.dismiss();
		view. endBattle();
	}
}
