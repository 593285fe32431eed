/*
 * Confirm button of the rename dialog: writes the trimmed text as the selected row's name, then
 * reloads the gallery so its label shows the new name.
 */
package com.raltato.ui2;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import common.GameState;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final CompanionGallery gallery;
    private final EditText text1;

    RenameConfirmListener(CompanionGallery companionGallery, EditText et) {
		this.gallery= companionGallery;
		text1 = et;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		String s_input = text1.getText().toString().trim();
		SQLiteDatabase db = gallery.dbHelper.openDatabase();
		// The name goes in as a bound argument, while the id is appended from
		// GameState.selectedId.
		db.execSQL("update taijian set " 
				+ "name=?"
				+ " where id=" + GameState.selectedId, new Object[] { s_input });
		db.close();
		gallery.reloadList();
	}
}
