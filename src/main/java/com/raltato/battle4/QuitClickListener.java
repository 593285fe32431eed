/*
 * Quit button handler: opens the confirmation popup, whose OK ends the battle and whose cancel
 * returns to it, with two titles taken from GameState.getText.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitClickListener implements View.OnClickListener {
	final BattleView battle;

	QuitClickListener(BattleView battle) {
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		battle.showConfirmDialog("你确认退出做爱吗？", GameState.getText(-1),
				GameState.getText(-2), new AlertDialog.Builder(battle.context));
	}
}
