/*
 * Reads single integer values from a backup SQLite file on external storage under the raltato
 * folder. queryInt opens and closes the file on each call, and on any failure it logs the
 * exception message and returns 0.
 */
package common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

public class BackupDatabase {
	
	/**
	 * Computed once when the object is built, so a later change to GameState.saveSlot does not
	 * move an existing instance to another file.
	 */
	String backupPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/raltato/"+backupFileName(GameState.saveSlot);

	private SQLiteDatabase database;
	
	public int queryInt(String sql) {
		int value = 0;
		Cursor cursor = null;
		try {
			database = SQLiteDatabase.openOrCreateDatabase(backupPath, null);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			value = cursor.getInt(0);
		} catch (Exception e) {
			Log.v("com.raltato", e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return value;
	}
	
	public SQLiteDatabase openDatabase(){
		return SQLiteDatabase.openOrCreateDatabase(backupPath, null);
	}
	
	/**
	 * Slots 2 to 5 map to hdN.bak. Every other value, including 1, 0 and negatives, gives hd.bak.
	 */
	String backupFileName(int n){
		String fn = "hd.bak";
		if(n==2){
			fn = "hd2.bak";
		}
		if(n==3){
			fn = "hd3.bak";
		}
		if(n==4){
			fn = "hd4.bak";
		}
		if(n==5){
			fn = "hd5.bak";
		}
		return fn;
	}

}
