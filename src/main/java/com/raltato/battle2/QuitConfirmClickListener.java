/*
 * Quit button of a GameView. It builds a new AlertDialog builder on the panel's context and passes
 * it to showDialog with a quit confirmation question and two button labels taken from GameState
 * texts -1 and -2.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitConfirmClickListener implements View.OnClickListener {
	final GameView panel;

	QuitConfirmClickListener(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder quitDialog = new AlertDialog.Builder(
				panel.context);
		panel.showDialog("你确认退出做爱吗？", GameState.getText(-1),
				GameState.getText(-2), quitDialog);
	}

}
