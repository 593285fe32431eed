/*
 * Closes the unit info popup and leaves the battle through exitBattle, which fires the view's
 * confirmButton click.
 */
package com.raltato.battle;

import android.view.View;
import android.widget.PopupWindow;

class ExitListener implements View.OnClickListener {
	final BattleView outer;

	ExitListener(BattleView outer, PopupWindow popupDialog) {
		this.outer = outer;
		this.popupDialog = popupDialog;
	}

	private final PopupWindow popupDialog;

	@Override
	public void onClick(View v) {
		popupDialog.dismiss();
		outer.exitBattle();
	}
}
