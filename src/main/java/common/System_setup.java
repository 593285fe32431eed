/*
 * Holds the older settings panel, a ViewGroup whose setupViews builds a sound checkbox, an
 * editable player name and a column of buttons, each listener getting this panel back so it can
 * call the methods below. onLayout stacks the children top to bottom in the order they were added.
 * A save import checks the backup file, shows a progress dialog and starts InitThread;
 * copyBackupData replaces every table in TABLES from the attached file, and onImportFinished
 * closes the dialog and sets GameState.reloadRequested. A quick restore fills the same tables from
 * their *_bak copies and then posts the next step to the handler.
 */
package common;

import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.raltato.dialog.MessageDialog;

/** The older settings panel: import, backup, quick restore, rename, portrait and sound. */
public class System_setup extends ViewGroup {

	/**
	 * These twenty tables are replaced in this order by both copyBackupData and quickRestore, so
	 * each name must exist in the game database, in the backup file, and as a <name>_bak table.
	 */
	static final String[] TABLES = { "taijian", "fuqi", "army", "baowu", "children", "danyao",
			"emperor", "feizi", "gongzhu", "game", "jianshe", "keji", "officer", "person",
			"province", "skill", "teshujianzhu", "yaocai", "wanghou", "shipu" };

	Context context;
	ProgressDialog progressDialog;
	GameDatabase gameDatabase = new GameDatabase();
	/**
	 * DismissHandler gets this panel; quickRestore posts its follow-up step to this handler once
	 * the copy is done.
	 */
	Handler handler = new DismissHandler(this);
	Runnable loadTask = new PrimaryStepRunnable(this);
	FileListAdapter soundSettings;
	/**
	 * onReceive writes GameState.imagePath into the images column of every army row.
	 */
	public Back_broadcast backBroadcast = new Back_broadcast(this);
	EditText nameEdit;

	public System_setup(Context context) {
		super(context);
		this.context = context;
		soundSettings = new FileListAdapter(context);
	}

	public void setupViews() {
		// Clearing the children first lets setupViews run again without adding a second set of
		// controls.
		removeAllViews();
		CheckBox sound = new CheckBox(context);
		sound.setText("声音开/关");
		sound.setChecked(GameState.soundEnabled);
		sound.setOnCheckedChangeListener(new SoundToggleListener(this));
		addView(sound);
		addButton("读取存档", new ActionClickListener(this));
		addButton("备份存档", new BackupClickListener(this));
		addButton("快速读档", new QuickRestoreClickListener(this));
		addButton("替换照片", new GetImages2ClickListener(this));
		nameEdit = new EditText(context);
		// The field starts with the emperor's current name, so editing it and pressing 修改姓名 saves
		// the edited text.
		nameEdit.setText(gameDatabase.queryText("select name from emperor"));
		addView(nameEdit);
		addButton("修改姓名", new RenamePlayerClickListener(this));
		addButton("返回", new BackMenuClickListener(this));
	}

	void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setTextSize(GameState.scaledTextSize(18));
		button.setOnClickListener(listener);
		addView(button);
	}

	// Returns 1 when the emperor counts as dead, 0 otherwise.
	int getUnlockState() {
		// Any one of the four checks is enough; for example, money 0 returns 1 even if every other
		// value is normal.
		if (gameDatabase.queryLong("select money from game") <= 0
				|| gameDatabase.queryInt("select shouming from emperor") <= 300
				|| gameDatabase.queryInt("select sex from fuqi where id=4") < -6400
				|| gameDatabase.queryInt("select shengwang from emperor") < -999) {
			return 1;
		}
		return 0;
	}

	void showConfirmDialog(String message, String ok, String cancel, Builder builder) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, message, ok, cancel);
		// The popup is screen-sized and focusable, so it takes input until one of its two buttons
		// closes it.
		final PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popup.dismiss();
				// The popup is dismissed first, then DatabaseBackupManager writes the backup.
				new DatabaseBackupManager(context).backup();
			}
		});
		dialog.cancelButton.setOnClickListener(new DismissPopupListener(this, popup));
	}

	// Import the save file of GameState.saveSlot, on a worker thread.
	void startImport() {
		// A backup whose game table has no rows counts as no save, so the method returns before
		// any dialog or thread is created.
		if (new BackupDatabase().queryInt("select count(*) from game") == 0) {
			Toast.makeText(context, "没找到存档", Toast.LENGTH_LONG).show();
			return;
		}
		// The dialog is kept in the field so onImportFinished can cancel it from another step.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("导入备份中，请等待.....");
		progressDialog.show();
		new InitThread(this).start();
	}

	void copyBackupData() {
		SQLiteDatabase db = gameDatabase.openDatabase();
		// The backup path is bound as a parameter, and the file's tables become reachable as
		// bak.<table>.
		db.execSQL("attach database ? as bak", new Object[] { new BackupDatabase().backupPath });
		for (String table : TABLES) {
			// Deleting before inserting replaces the rows instead of adding a second copy to each
			// table.
			db.execSQL("delete from " + table);
			db.execSQL("insert into " + table + " select * from bak." + table);
		}
		// The attached file is detached before the connection closes.
		db.execSQL("detach database bak");
		db.close();
	}

	// Restore the tables from their *_bak copies.
	void quickRestore() {
		// An empty game_bak means there is nothing to restore: a short toast is shown and no table
		// is touched.
		if (gameDatabase.queryInt("select count(*) from game_bak") == 0) {
			Toast.makeText(context, "没找到存档", Toast.LENGTH_SHORT).show();
			return;
		}
		SQLiteDatabase db = gameDatabase.openDatabase();
		for (String table : TABLES) {
			db.execSQL("delete from " + table);
			db.execSQL("insert into " + table + " select * from " + table + "_bak");
		}
		db.close();
		handler.post(new SecondaryStepRunnable(this));
	}

	void onImportFinished() {
		// progressDialog is set only by startImport, so it is still null when this runs without an
		// earlier import.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		GameState.reloadRequested = true;
		Toast.makeText(context, "读档成功", Toast.LENGTH_LONG).show();
	}

	void renamePlayer() {
		String name = nameEdit.getText().toString();
		// Only the first four characters are kept; for example, "ABCDEF" is stored as "ABCD".
		if (name.length() > 4) {
			name = name.substring(0, 4);
		}
		SQLiteDatabase db = gameDatabase.openDatabase();
		// The statement text comes from GameState.getText(-7), and the name is bound as its one
		// parameter.
		db.execSQL(GameState.getText(-7) + "  name=?", new Object[] { name });
		db.close();
		GameState.showMessage("姓名已修改！", "确定", new Builder(context), context);
	}

	void setCustomImage() {
		SQLiteDatabase db = gameDatabase.openDatabase();
		db.execSQL("update army set images=?", new Object[] { GameState.imagePath });
		db.close();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child is placed at x 10 and gets its measured height, and the next one starts just
		// below it; children 40 and 50 tall start at y 10 and 50, and the next at 100.
		int top = 10;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(r - l, b - t);
			child.layout(10, top, 10 + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			top += child.getMeasuredHeight();
		}
	}

	public static class Back_broadcast extends BroadcastReceiver {
	    final System_setup setup;

	    public Back_broadcast(System_setup setup) {
	        super();
	        this.setup = setup;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        setup.setCustomImage();
	    }
	}
}
