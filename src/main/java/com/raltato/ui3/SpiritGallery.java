/*
 * Lists persons with status 5 and applies one of three database actions to the tapped one.
 * reloadList fills parallel arrays from the person table and installs a SpiritGridAdapter.
 * SpiritItemClickListener stores the tapped row in GameState and calls showConfirm, whose buttons
 * run release, capture or banish, or just close the popup. The actions read
 * GameState.selectedPersonId and selectedName, so the selection must be set before the dialog
 * opens.
 */
package com.raltato.ui3;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import common.DialogView;
import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class SpiritGallery extends Gallery {
	public SpiritGallery(Context context) {
		super(context);
		this.context = context;
		setOnItemClickListener(new SpiritItemClickListener(this));
	}
	public Boolean showConfirm(String message, String b1, String b2, String b3, String b4) {
		DialogView dialog = new DialogView(context);
		dialog.showFourOptions(message, b1, b2, b3, b4);
		// The popup spans the screen size from GameState and is focusable, so it takes input until
		// a button dismisses it.
		PopupWindow popupWindow = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(dialog, Gravity.CENTER, 0, 0);

		// Each listener dismisses the popup before running its action.
		dialog.innerLeftButton.setOnClickListener(new SpiritReleaseListener(this, popupWindow));
		dialog.outerLeftButton.setOnClickListener(new SpiritCaptureListener(this, popupWindow));
		dialog.innerRightButton.setOnClickListener(new SpiritBanishListener(this, popupWindow));
		dialog.outerRightButton.setOnClickListener(new SpiritDismissListener(this, popupWindow));

		return true;
	}
	void banish() {
		// Needs at least ten children rows with wuli 999; with fewer, only a message is shown and
		// nothing is changed.
		int children = db.queryInt("select count(*) from children where wuli=999");
		if(children<10) {
			GameState.showMessage("你没有10个极品女儿！", "确定",
					new AlertDialog.Builder(context), context);
		}
		else {
			SQLiteDatabase database = db.openDatabase();
			// The limit picks at most ten such rows, which are deleted one at a time by id. The
			// selected person's status is then set to GameState.checkKey().
			Cursor c = database.rawQuery("select id from children where wuli=999 limit 0,10", null);
			if (c.moveToFirst()) {
				do {
					database.execSQL("delete from children where id="+c.getInt(0));
				} while (c.moveToNext());
			}
			c.close();
			database.execSQL(GameState.getText(-8)+"  status="+GameState.checkKey()+" where id="+GameState.selectedPersonId);
			database.close();
			GameState.showMessage(GameState.selectedName+"被招降成功",
					"确定", new AlertDialog.Builder(context), context);
			reloadList();
		}
	}
	void capture() {
		// Does nothing when the selected person already has status 6. Otherwise it sets status 6
		// and adds one baowu row.
		if(db.queryInt("select status from person where id="+GameState.selectedPersonId)!=6) {
			database = db.openDatabase();
			database.execSQL(GameState.getText(-8)+"  status=6 where id="+GameState.selectedPersonId);
			int status = 6;
			String name;
			int fumo;
			// rand is 0 to 89 and falls into nine bands of ten, mapping to shangdian ids 2, 3, 4,
			// 5, 6, 7, 8, 9 and 1, so each id has a one-in-nine chance. For example, rand 45 lies
			// in 40 to 49, which no branch changes, so the id stays 6.
			int rand = random.nextInt(90);
			if(rand<10)
				status = 2;
			else if(rand<20)
				status = 3;
			else if(rand<30)
				status = 4;
			else if(rand<40)
				status = 5;
			else if(rand>=50) {
				if(rand<60)
					status = 7;
				else if(rand<70)
					status = 8;
				else if(rand<80)
					status = 9;
				else
					status = 1;
			}
			name = db.queryString("select name from shangdian  where id="+status);
			// fumo is 7000 when the chosen shangdian row has status 8, and 9500 otherwise.
			if(db.queryInt("select status from shangdian where id="+status)==8)
				fumo = 7000;
			else
				fumo = 9500;
			database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("+status+",101,0,0,"+fumo+")");
			database.execSQL(GameState.getText(121));
			database.execSQL(GameState.getText(33));

			database.execSQL("update wanghou set status=status+1 where id=17");

			database.close();
			GameState.showMessage(GameState.selectedName+"被斩首。\n获得鬼魂的"+name,
					"确定", new AlertDialog.Builder(context), context);
			// Sets the rebuild flag that the layouts' onLayout reads. The new adapter here uses
			// the arrays as they stand, which still list this person until reloadList runs.
			GameState.rebuildRequested = true;
			setAdapter(new SpiritGridAdapter(this, context));
		}
	}
	void release() {
		database = db.openDatabase();
		// Sets the person's status to 2, then raises shengwang by 15000 through the statement
		// prefixed by GameState.getText(-7).
		database.execSQL(GameState.getText(-8)+"  status=2 where id="+GameState.selectedPersonId);
		database.execSQL(GameState.getText(-7)+"  shengwang=shengwang+15000");
		database.execSQL(GameState.getText(33));
		database.close();
		GameState.showMessage(GameState.selectedName+"被释放。\n获得皇威15000。",
				"确定", new AlertDialog.Builder(context), context);
		GameState.rebuildRequested = true;
		setAdapter(new SpiritGridAdapter(this, context));
	}

	public void reloadList() {
		// Arrays are sized from a count that uses the same filter as the query below. levels and
		// costs are only allocated here, so they hold zeros.
		int count = db.queryInt("SELECT count(*) FROM person where status=5");
		levels = new int[count];
		names = new String[count];
		costs = new int[count];
		personIds = new int[count];
		titles = new String[count];

		database = db.openDatabase();
		int i = 0;
		cursor = database.rawQuery("SELECT id,name FROM person where status=5",
				null);
		if (cursor.moveToFirst()) {
			do {
				String value = cursor.getString(1);
				int id = cursor.getInt(0);
				titles[i] = "名将俘虏";
				names[i] = value;
				personIds[i] = id;
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();

		setAdapter(new SpiritGridAdapter(this, context));
	}

	Context context;
	Cursor cursor;
	SQLiteDatabase database;
	Random random = new Random();
	GameDatabase db = new GameDatabase();
	/**
	 * These 80-slot arrays are replaced by fresh ones on every reloadList.
	 */
	int[] levels = new int[80];
	String[] names = new String[80];
	int[] costs = new int[80];
	int[] personIds = new int[80];
	String[] titles = new String[80];
}
