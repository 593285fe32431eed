/*
 * Quit button handler: asks the view for a confirmation popup whose message and cancel label come
 * from GameState.getText(-1) and getText(-2).
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitClickListener3 implements View.OnClickListener {
	final LoveBattleView owner;

	QuitClickListener3(LoveBattleView v) {
		this.owner = v;
	}

	public void onClick(View v) {
		owner.showConfirmPopup("你确认退出做爱吗？", GameState.getText(-1),
				GameState.getText(-2), new AlertDialog.Builder(owner.context));
	}
}
