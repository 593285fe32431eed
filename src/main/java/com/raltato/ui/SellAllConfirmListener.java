/*
 * Confirm handler tied to one popup: it dismisses that popup, writes to the emperor table, closes
 * the database and only then exits through BattleView3.
 */
package com.raltato.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

// 退出做爱 confirmed: 10% of the emperor's 皇威 is lost and the game ends
class SellAllConfirmListener implements View.OnClickListener {
	private final BattleView3 battle;
	private final PopupWindow dialog;

	SellAllConfirmListener(BattleView3 battle, PopupWindow dialog) {
		this.battle = battle;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		SQLiteDatabase db = battle.dbHelper.openDatabase();
		// Multiplying before dividing keeps integer rounding down: 155 becomes 1395/10 = 139.
		db.execSQL("update " + GameState.getText(14) + " set shengwang=shengwang*9/10");
		db.execSQL(GameState.getText(33));
		db.close();
		battle.exitGame();
	}
}
