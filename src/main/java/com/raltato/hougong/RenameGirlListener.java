/*
 * Dialog OK handler that cancels the dialog and trims the EditText text. It stores that text as
 * the name of the row with id GameState.girlId, using the SQL prefix from GameState.getText(-5).
 * The same statement sets huaiyin to 99, and afterwards the gallery list is reloaded.
 */
package com.raltato.hougong;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import common.GameState;

class RenameGirlListener implements DialogInterface.OnClickListener {
    private final EditText input;
    final Gallery_view gallery;

    RenameGirlListener(Gallery_view gallery, EditText input) {
        this.gallery = gallery;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Trimming means input made only of spaces is stored as an empty name.
        String name = input.getText().toString().trim();
        SQLiteDatabase db = this.gallery.dbHelper.openDatabase();
        StringBuffer sBuffer = new StringBuffer(GameState.getText(-5));
        // the entered name is bound as a parameter
        sBuffer.append("  name=?");
        sBuffer.append(",huaiyin=99 where id=");
        sBuffer.append(GameState.girlId);
        db.execSQL(sBuffer.toString(), new Object[]{name});
        db.close();
        this.gallery.loadList();
    }
}
