/*
 * Saves the game database to a numbered backup file on external storage. backup first refreshes
 * each *_bak table inside the database from its live table and closes the connection. It then
 * copies the private file named by GameState.databaseFileName byte for byte into the raltato
 * folder, under a name chosen from GameState.saveSlot. Success shows a dialog and a toast, and any
 * exception ends the method with a failure toast. clearBackupTables runs SQL statements fetched
 * from GameState's text table.
 */
package common;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DatabaseBackupManager
{
	Context context;
	BackupDatabase helper;
	GameDatabase dbHelper;
	String dirPath;
	String rootPath;
	String backupFileName;
	
	public DatabaseBackupManager(final Context ctx) {
		this.dirPath = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + "/raltato";
		this.rootPath = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + "/";
		this.backupFileName = "hd.bak";
		this.context = ctx;
		this.helper = new BackupDatabase();
		this.dbHelper = new GameDatabase();
	}
	
	/**
	 * Slots 2 to 5 put their number in the name, and every other value, including 1, 0 or a
	 * negative, falls back to hd.bak. Example: slot 3 gives hd3.bak, and slot 7 gives hd.bak.
	 */
	String fileNameFor(final int slot) {
		String name;
		if (slot == 2) {
			name = "hd2.bak";
		}
		else if (slot == 3) {
			name = "hd3.bak";
		}
		else if (slot == 4) {
			name = "hd4.bak";
		}
		else if (slot == 5) {
			name = "hd5.bak";
		}
		else {
			name = "hd.bak";
		}
		return name;
	}
	
	public void backup() {
		try {
			final String filename = this.fileNameFor(GameState.saveSlot);
			final SQLiteDatabase db = this.dbHelper.openDatabase();
			// Each pair empties the backup table before refilling it, so rows are replaced rather
			// than duplicated. insert ... select * needs each _bak table to match its source's
			// column count and order.
			db.execSQL("delete from taijian_bak");
			db.execSQL("insert into taijian_bak select * from taijian");
			db.execSQL("delete from fuqi_bak");
			db.execSQL("insert into fuqi_bak select * from fuqi");
			db.execSQL("delete from army_bak");
			db.execSQL("insert into army_bak select * from army");
			db.execSQL("delete from baowu_bak");
			db.execSQL("insert into baowu_bak select * from baowu");
			db.execSQL("delete from children_bak");
			db.execSQL("insert into children_bak select * from children");
			db.execSQL("delete from danyao_bak");
			db.execSQL("insert into danyao_bak select * from danyao");
			db.execSQL("delete from emperor_bak");
			db.execSQL("insert into emperor_bak select * from emperor");
			db.execSQL("delete from feizi_bak");
			db.execSQL("insert into feizi_bak select * from feizi");
			db.execSQL("delete from gongzhu_bak");
			db.execSQL("insert into gongzhu_bak select * from gongzhu");
			db.execSQL("delete from game_bak");
			db.execSQL("insert into game_bak select * from game");
			db.execSQL("delete from jianshe_bak");
			db.execSQL("insert into jianshe_bak select * from jianshe");
			db.execSQL("delete from keji_bak");
			db.execSQL("insert into keji_bak select * from keji");
			db.execSQL("delete from officer_bak");
			db.execSQL("insert into officer_bak select * from officer");
			db.execSQL("delete from person_bak");
			db.execSQL("insert into person_bak select * from person");
			db.execSQL("delete from province_bak");
			db.execSQL("insert into province_bak select * from province");
			db.execSQL("delete from skill_bak");
			db.execSQL("insert into skill_bak select * from skill");
			db.execSQL("delete from teshujianzhu_bak");
			db.execSQL("insert into teshujianzhu_bak select * from teshujianzhu");
			db.execSQL("delete from yaocai_bak");
			db.execSQL("insert into yaocai_bak select * from yaocai");
			db.execSQL("delete from wanghou_bak");
			db.execSQL("insert into wanghou_bak select * from wanghou");
			db.execSQL("delete from shipu_bak");
			db.execSQL("insert into shipu_bak select * from shipu");
			// The connection is closed before the raw file copy starts, so this code no longer
			// holds the database open while it is read.
			db.close();
			// openFileInput reads from the app's private files directory.
			final InputStream inputStream = this.context.openFileInput(GameState.databaseFileName);
			String file = String.valueOf(this.dirPath) + "/" + filename;
			File path = new File(this.dirPath);
			if (!path.exists()) {
				// mkdir creates only the last folder, so this relies on the storage root already
				// existing.
				path.mkdir();
			}
			file = String.valueOf(this.dirPath) + "/" + filename;
			path = new File(file);
			path.canRead();
			final FileOutputStream outputStream = new FileOutputStream(path);
			// Copies in 8 KB chunks until read reports end of stream.
			final byte[] buf = new byte[8192];
			while (true) {
				final int c = inputStream.read(buf);
				if (c <= 0) {
					break;
				}
				outputStream.write(buf, 0, c);
			}
			outputStream.close();
			inputStream.close();
			GameState.showMessage("保存成功。\n文件是huangdi目录下的" + filename, "确定", new AlertDialog.Builder(this.context), this.context);
			Toast.makeText(this.context, "保存成功", Toast.LENGTH_LONG).show();
		}
		catch (Exception e) {
			// Any failure, from SQL through file I/O, lands here and shows only a failure toast.
			final String message = e.getMessage();
			Toast.makeText(this.context, "备份失败", Toast.LENGTH_LONG).show();
		}
	}
	
	public void clearBackupTables() {
		final SQLiteDatabase db = this.dbHelper.openDatabase();
		// Runs the seven statements stored at text ids 35 through 41 inclusive, in order, on one
		// connection.
		for (int c = 35; c <= 41; ++c) {
			db.execSQL(GameState.getText(c));
		}
		db.close();
	}
}
