/*
 * Handles the quit button by opening showDialog's confirmation popup, with its two button labels
 * taken from GameState.getText(-1) and getText(-2).
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExitListener implements View.OnClickListener{
	private final BattleView3 battle;
	ExitListener(BattleView3 battle){
		this.battle =battle;
	}
	@Override
	public void onClick(View v) {
		battle.showDialog("你确认退出做爱吗？",GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(battle.context));
	}
}
