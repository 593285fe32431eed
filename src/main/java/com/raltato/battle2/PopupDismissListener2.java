/*
 * Click handler that closes a popup and applies a penalty: shengwang drops by 10 in the table
 * named by GameState.getText(14), then the stored statement getText(33) runs before the host's
 * session ends.
 */
package com.raltato.battle2;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class PopupDismissListener2 implements View.OnClickListener {
	private final PopupWindow popup;
	final BattleView host;
	PopupDismissListener2(BattleView battleView, PopupWindow dp) {
		host = battleView;
		popup = dp;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		
		SQLiteDatabase db = host.database.openDatabase();

		db.execSQL("update "+GameState.getText(14)+" set shengwang=shengwang-10");
		db.execSQL(GameState.getText(33));
		db.close();

		host.endSession();
	}
}
