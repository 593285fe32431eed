/*
 * Quit button handler; it opens the confirmation popup through showDialog and takes the two button
 * labels from GameState.getText with keys -1 and -2.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitBattleListener implements View.OnClickListener {
	final BattleView2 battle;
	QuitBattleListener(BattleView2 battle)
	{
		this.battle=battle;
	}
	@Override
	public void onClick(View v) {
		battle.showDialog("你确认退出做爱吗？", GameState.getText(-1), GameState
				.getText(-2), new AlertDialog.Builder(battle.context));
	}
}
