/*
 * Dialog confirm handler that closes the dialog and stores the trimmed input as the name of the
 * fuqi row with id 11. It then rebuilds the setup screen's views.
 */
package common;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

class NameEditConfirmListener implements DialogInterface.OnClickListener
{
	final System_setup2 setup;
	private final EditText nameInput;
	
	NameEditConfirmListener(final System_setup2 setup, final EditText nameInput) {
		this.setup = setup;
		this.nameInput = nameInput;
	}
	
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		final String newName = this.nameInput.getText().toString().trim();
		final SQLiteDatabase db = this.setup.database.openDatabase();
		try {
			// The name is bound as a parameter rather than spliced into the SQL. Any failure is
			// swallowed, and the views are rebuilt anyway.
			db.execSQL("update fuqi set name=? where id=11", new Object[] { newName });
		}
		catch (Exception ex) {}
		db.close();
		this.setup.buildViews();
	}
}
