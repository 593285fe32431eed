/*
 * Confirm handler that dismisses its popup, scales the shengwang column of every row in the table
 * named by GameState.getText(14) to nine tenths, and runs the statement from GameState.getText(33)
 * before ending the game through GameView.endGame.
 */
package com.raltato.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class ConfirmReduceShengwangListener implements View.OnClickListener {
	final GameView controller;
	private final PopupWindow dialog;

	ConfirmReduceShengwangListener(GameView c, PopupWindow d) {
		controller = c;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		SQLiteDatabase db = controller.db.openDatabase();
		// Multiplying before dividing keeps integer precision: 500 becomes 4500, then 450.
		db.execSQL("update " + GameState.getText(14)
				+ " set shengwang=shengwang*9/10");
		db.execSQL(GameState.getText(33));
		db.close();
		controller.endGame();
	}
}
