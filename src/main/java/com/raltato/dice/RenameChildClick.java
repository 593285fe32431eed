/*
 * Dialog button handler that closes the dialog, trims the EditText's text and stores it as the
 * name of the children row whose id is GameState.selectedChildId. It then reloads ChildGallery's
 * list.
 */
package com.raltato.dice;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import common.GameState;

class RenameChildClick implements DialogInterface.OnClickListener{
	final ChildGallery game;
	private final EditText input;
	RenameChildClick(ChildGallery game, EditText input){
		this.game = game;
		this.input = input;
	}
	public void onClick(DialogInterface dialog, int which) {
    	dialog.cancel();
    	String name = input.getText().toString().trim();
    	SQLiteDatabase database = this.game.counter.openDatabase();
    	// If the update throws, for example because the name already exists as the toast says,
    	// only a toast is shown. The database is closed and the list is reloaded either way.
    	try{
    	database.execSQL("update children set name=? where id="+GameState.selectedChildId, new Object[]{name});
    	}catch(Exception e){
    		Toast.makeText(game.context, "姓名不能重复，修改失败！", Toast.LENGTH_LONG).show();
    	}
    	database.close();
    	game.loadChildren();
	}

}
