/*
 * Renames the consort whose id sits in common.GameState.consortId to the text typed into the
 * dialog, then calls the owner's refresh.
 */
package com.raltato.consort;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

class NameEditListener implements DialogInterface.OnClickListener
{
	EditText nameInput;
	final ConsortListView owner;
	
	public NameEditListener(ConsortListView owner, EditText inputView)
	{
		this.owner = owner;
		this.nameInput = inputView;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		String str = this.nameInput.getText().toString().trim();
		// Length is checked after trimming and counts chars, so 2 to 4 inclusive passes: " ab "
		// trims to "ab" and is accepted, while "a" is rejected before any database work.
		if ((str.length() < 2) || (str.length() > 4))
		{
			Toast.makeText(this.owner.context, "要2到4个字！", Toast.LENGTH_SHORT).show();
			return;
		}
		SQLiteDatabase db = this.owner.dbHelper.openDatabase();
		// the typed name is bound as a parameter, not spliced into the SQL
		db.execSQL("update feizi set name=? where id=" + common.GameState.consortId, new Object[] { str });
		db.close();
		Toast.makeText(this.owner.context, "修改成功！", Toast.LENGTH_SHORT).show();
		this.owner.refresh();
	}
}
