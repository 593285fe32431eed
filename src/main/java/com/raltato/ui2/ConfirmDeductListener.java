/*
 * Handles a confirm click: closes the popup, subtracts 10 from shengwang through the host's
 * database, runs one more stored statement, then ends the battle.
 */
package com.raltato.ui2;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;
import common.GameState;

//  确认扣分监听器
class ConfirmDeductListener implements View.OnClickListener {
    final BattleView2 host;
    private final PopupWindow popup;

    ConfirmDeductListener(BattleView2 bv, PopupWindow pw) {
        host = bv;
        popup = pw;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        SQLiteDatabase db = host.dbHelper.openDatabase();
        db.execSQL(GameState.getText(-7) + "  shengwang=shengwang-10");
        db.execSQL(GameState.getText(33));
        // The database is closed before endBattle runs, so both statements have already executed
        // when the host continues.
        db.close();
        host.endBattle();
    }
}
