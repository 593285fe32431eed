/*
 * Confirms the popup from showConfirmPopup: closes it, lowers shengwang by 10 on the table named
 * by GameState.getText(14), runs GameState.getText(33) as SQL, then ends the battle.
 */
package com.raltato.ui3;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class CostConfirmListener implements View.OnClickListener {
    final BattleView v;
	private final PopupWindow popup;
	CostConfirmListener(BattleView battleView,PopupWindow popupWindow) {
    	v=battleView;
    	popup=popupWindow;
    }
		@Override
		public void onClick(View view) {
			popup.dismiss();
			SQLiteDatabase db = v.dbHelper.openDatabase();
			db.execSQL("update " + GameState.getText(14) + " set shengwang=shengwang-10");
			db.execSQL(GameState.getText(33));
			db.close();
			v.endBattle();
		}

	
	
}
