/*
 * OK handler for the quit confirmation popup: closes the popup, then ends the battle through
 * exitBattle.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class ExitPopupListener implements View.OnClickListener {

	private final PopupWindow p;
	final BattleView battle;

	ExitPopupListener(BattleView battle, PopupWindow p) {
		this.battle = battle;
		this.p = p;
	}

	@Override
	public void onClick(View v) {
		p.dismiss();
		battle.exitBattle();
	}
}
