/*
 * Confirm handler that dismisses the popup and sets status 19 on the row with id GameState.girlId.
 * The UPDATE is built from the SQL prefix returned by GameState.getText(-5). It then closes the
 * connection, reports the death of GameState.girlName and calls endGame on the host.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class KillConfirmClick implements View.OnClickListener {
    private final PopupWindow popup;
    final ActionHost owner;

    KillConfirmClick(ActionHost owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        SQLiteDatabase db = this.owner.database.openDatabase();
        StringBuffer sBuffer = new StringBuffer(GameState.getText(-5));
        sBuffer.append("  status=19 where id=");
        // GameState.girlId must already hold the selected row's id; it is appended straight into
        // the statement text.
        sBuffer.append(GameState.girlId);
        db.execSQL(sBuffer.toString());
        db.close();
        GameState.showMessage("妃子" + GameState.girlName + "死亡了！", "确定", new AlertDialog.Builder(this.owner.context), this.owner.context);
        this.owner.endGame();
    }
}
