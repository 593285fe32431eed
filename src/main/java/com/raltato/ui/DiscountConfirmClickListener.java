/*
 * Confirm handler that closes the popup, scales shengwang to nine tenths, runs a second stored
 * statement, closes the database and then ends the game.
 */
package com.raltato.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 确认点击监听器：关闭弹窗，声望降为九成后结束
 */
class DiscountConfirmClickListener implements View.OnClickListener {

    final CardGameView owner;
    private final PopupWindow popup;

    DiscountConfirmClickListener(CardGameView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        SQLiteDatabase db = owner.dbHelper.openDatabase();
        String changeStatTable = common.GameState.getText(14);
        // With integer values SQLite divides as integers and truncates, so 25 becomes 225/10 = 22.
        db.execSQL("update " + changeStatTable + " set shengwang=shengwang*9/10");
        db.execSQL(common.GameState.getText(33));
        db.close();
        owner.endGame();
    }
}
