/*
 * Handles the rename dialog's positive button. It writes the trimmed field text as the new name of
 * the child whose id is in GameState.selectedId, then rebuilds the gallery so the descriptions
 * show the new name.
 */
package com.raltato.dice;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import common.GameState;

class RenameDialogListener implements DialogInterface.OnClickListener {
	private final EditText name;
	final ChildrenGallery owner;

	RenameDialogListener(ChildrenGallery owner, EditText name) {
		this.owner=owner;
		this.name = name;
	}

	public void onClick(DialogInterface d, int which) {
		d.cancel();						
    	String pname=name.getText().toString().trim();	    					
   	    SQLiteDatabase database=owner.db.openDatabase();   	    
   	    try{
   	    	// The name is bound as a parameter; the id is concatenated into the SQL text.
   	    	String sql="update children set name=? where id="+GameState.selectedId;	         	
   	        database.execSQL(sql, new Object[]{pname});  
   	    }catch(Exception e){   
   	        // Any failure of the update is reported as a duplicate-name toast; the connection is
   	        // still closed and the gallery reloaded afterwards.
   	        Toast.makeText(owner.context,"姓名不能重复，修改失败！",Toast.LENGTH_LONG).show();
   	    }
   	    database.close();
   	    owner.loadChildren();

	}

}
