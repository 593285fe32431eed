/*
 * Asks the battle view to show a confirmation dialog about quitting, with button labels from
 * GameState.getText(-1) and getText(-2).
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExitConfirmListener implements View.OnClickListener {
	final BattleView2 view;

	ExitConfirmListener(BattleView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view. showMessageDialog("你确认退出做爱吗？",
				GameState.getText(-1), GameState.getText(-2),
				new AlertDialog.Builder(view.context));
	}

}
