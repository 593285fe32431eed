/*
 * Handles the OK button of the add-title dialog. It checks that the typed name is 2 to 4
 * characters after trimming, then inserts it as a new feizi row with zero wisdom and power.
 * Finally it rebuilds the panel so the new title shows up.
 */
package com.raltato.hougong;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

class AddConcubineListener implements DialogInterface.OnClickListener {

	final ConcubinePanel outer;
	EditText nameInput;
	
	public AddConcubineListener(ConcubinePanel concubinePanel,EditText nameInput) {
		this.outer = concubinePanel;
		this.nameInput = nameInput;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        //表示取消
        dialog.cancel();
        
        // Trimmed first, so "  ab " counts as 2 characters and passes the length check.
        String alert_input_info = this.nameInput.getText().toString().trim();

		
		if(alert_input_info.length()<2 || alert_input_info.length()>4){
			Toast.makeText(outer.context, "要2到4个字！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		SQLiteDatabase database = outer.dbHelper.openDatabase();
		
		String content="insert into feizi(name,wisdom,power) values(?,0,0)";
		database.execSQL(content, new Object[] { alert_input_info });
		database.close();
		Toast.makeText(outer.context, "添加成功！", Toast.LENGTH_SHORT).show();
		
		outer.setupViews();
    }
}
