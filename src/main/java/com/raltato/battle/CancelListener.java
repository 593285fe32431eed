/*
 * Closes the unit info popup and does nothing else, so the acting unit keeps its turn.
 */
package com.raltato.battle;

import android.view.View;
import android.widget.PopupWindow;

class CancelListener implements View.OnClickListener {
	final BattleView outer;

	CancelListener(BattleView outer, PopupWindow popupDialog) {
		this.outer = outer;
		this.popupDialog = popupDialog;
	}

	private final PopupWindow popupDialog;

	@Override
	public void onClick(View v) {
		popupDialog.dismiss();
	}
}
