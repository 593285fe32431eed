/*
 * Closes the skill menu and, only when GameState.battleAction holds a non-negative action at that
 * moment, starts the attack animation through resetSelection.
 */
package com.raltato.battle;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class EndDialogListener implements View.OnClickListener {
	final BattleView outer;

	EndDialogListener(BattleView outer, PopupWindow popupDialog) {
		this.outer = outer;
		this.popupDialog = popupDialog;
	}

	private final PopupWindow popupDialog;

	@Override
	public void onClick(View v) {
		popupDialog.dismiss();
		if (GameState.battleAction >= 0) {
			outer.resetSelection();
		}
	}
}
