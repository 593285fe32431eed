/*
 * Applies the rename dialog's input. It closes the dialog, writes the trimmed text as the name of
 * the person selected in GameState, and reloads the gallery's current category so the new name
 * shows. If the update throws, a long toast is shown instead; the database is closed and the list
 * reloaded either way.
 */
package com.raltato.army;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

class RenameConfirmListener implements DialogInterface.OnClickListener {
	final OfficerGallery panel;
	private final EditText nameInput;

	RenameConfirmListener(OfficerGallery panel, EditText nameInput) {
		this.panel = panel;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		String newName = nameInput.getText().toString().trim();
		SQLiteDatabase database = panel.dbHelper.openDatabase();
		try {
			database.execSQL("update person set name=? where id="
					+ common.GameState.selectedPersonId, new Object[] { newName });
		} catch (Exception e) {
			Toast.makeText(panel.context, "姓名不能重复，修改失败！", Toast.LENGTH_LONG).show();
		}
		database.close();
		panel.loadOfficers(panel.category);
	}
}
