/*
 * Applies the name typed into renameGirl's dialog. It trims the text and writes it as a bound
 * parameter to the gongzhu row of GameState.girlId; any exception from the update produces a toast
 * instead of propagating.
 */
package com.raltato.hougong;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import common.GameState;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final GirlView girlView;
    private final EditText et;

    RenameConfirmListener(GirlView girlView, EditText et) {
        this.girlView = girlView;
        this.et = et;
    }

    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        String name = et.getText().toString().trim();
        SQLiteDatabase sd = girlView.database.openDatabase();
        try {
            sd.execSQL("update gongzhu set name=? where id=" + GameState.girlId, new Object[] { name });
        } catch (Exception e) {
            String error = "姓名不能重复，修改失败！";
            Toast.makeText(girlView.context, error, Toast.LENGTH_LONG).show();
        }
        // The database is closed and the view is refreshed whether or not the update succeeded, so
        // the info text always shows the name that is actually stored.
        sd.close();
        girlView.refresh();
    }
}
