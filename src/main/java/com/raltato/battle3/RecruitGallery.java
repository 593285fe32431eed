/*
 * Gallery of people with status 2 in the current province, plus the recruit action that spends
 * resources to take one. loadRecruits fills parallel arrays that RecruitAdapter reads; it runs
 * from the constructor and again after each recruit. A tap stores the chosen id and name in
 * GameState and opens showRecruitDialog. Confirming calls recruit, which checks a server flag and
 * three counts, removes the cost, updates the chosen person and reloads. The db, database and
 * cursor fields are shared by these methods.
 */
package com.raltato.battle3;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

public class RecruitGallery extends Gallery {

	GameDatabase db = new GameDatabase();
	/**
	 * These 80-slot arrays are placeholders; loadRecruits, which the constructor calls, replaces
	 * them with arrays sized exactly.
	 */
	int[] ids = new int[80];
	String[] names = new String[80];
	int[] levels = new int[80];
	int[] recruitIds = new int[80];
	String[] descriptions = new String[80];
	Context context;
	Cursor cursor;
	SQLiteDatabase database;

	public RecruitGallery(Context context) {
		super(context);
		this.context = context;
		
		this.setOnItemClickListener(new RecruitItemClickListener(this));
		loadRecruits();
	}
	
	/**
	 * Returns true only when GameState.getText(10) is exactly the text ok.
	 */
	Boolean checkServerOk() {
		String code = GameState.getText(10);
		if (code.equals("ok")) {
			return true;
		}
		return false;
	}
	/**
	 * Builds a full-screen, focusable PopupWindow around a MessageDialog filled with msg and the
	 * two button labels. Buttons are wired after the popup is shown: ok recruits, cancel only
	 * closes. Always returns true.
	 */
	public Boolean showRecruitDialog(String title, String text1, String text2,
			AlertDialog.Builder dialog, int mode, String msg) {

		MessageDialog msgDialog = new MessageDialog(context);
		msgDialog.setContent(2, msg, text1, text2);

		PopupWindow alert = new PopupWindow(msgDialog,
				GameState.screenWidth, GameState.screenHeight, true);

		alert.setAnimationStyle(android.R.anim.fade_in);
		alert.showAtLocation(msgDialog, Gravity.CENTER, 0, 0);

		msgDialog.okButton.setOnClickListener(new RecruitConfirmListener(this,alert));
		msgDialog.cancelButton.setOnClickListener(new RecruitCancelListener(this,alert));

		return true;
	}
	

	void recruit() {
		// Every check returns early with a message, so nothing is changed unless all four pass:
		// the server flag, 15 qualifying baowu rows, 15 children with wuli 999, and a danyao row 7
		// num of at least 15.
		if (!checkServerOk()){
			GameState
			.showMessage(GameState.getText(44), "确定", new AlertDialog.Builder(
					context),context);
			return;
		}
		
		if (db
				.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)") < 15) {
			GameState
					.showMessage("你没有15件未装备的鬼魂装备！", "确定", new AlertDialog.Builder(
							context),context);
			return;
		}
		if (db.queryInt("select count(*) from children where wuli=999") < 15) {
			GameState
					.showMessage("你没有15个极品女儿！", "确定", new AlertDialog.Builder(context),context);
			return;
		}

		if (db.queryInt("select num from danyao where id=7") < 15) {
			GameState
					.showMessage("你没有15个名将丹！", "确定", new AlertDialog.Builder(context),context);
			return;
		}

		database = db.openDatabase();

		// consume 15 unequipped ghost items and 15 top daughters
		Cursor idCursor = database
				.rawQuery(
						"select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,15",
						null);
 
		// Deletes one row per returned id; the limit caps this at 15, and the count check above
		// ensures 15 rows are present.
		if (idCursor.moveToFirst()) {
			do {
				int id =idCursor.getInt(0);				
				database.execSQL("delete from baowu where id="+id);
 
			} while (idCursor.moveToNext());
		}
		
		idCursor.close();
		
		idCursor = database
		.rawQuery(
				"select id from children where wuli=999 limit 0,15",
				null);

if (idCursor.moveToFirst()) {
	do {
		int id =idCursor.getInt(0);				
		database.execSQL("delete from children where id="+id);

	} while (idCursor.moveToNext());
}

		// The num check above keeps this at zero or more.
		database.execSQL("update danyao set num=num-15 where id=7");
		// With no where clause this updates every danyao row, combining GameState.checkKey() with
		// each row's num after the decrement above.
		database.execSQL("update danyao set shouming="+GameState.checkKey()+"+num%7+num*num");
		// wanghou row 17 status is lowered by 15 on each successful recruit.
		database.execSQL("update wanghou set status=status-15 where id=17");

		// The statement begins with GameState.getText(-8) and targets the person stored by
		// RecruitItemClickListener in GameState.selectedPersonId.
		database
				.execSQL(GameState.getText(-8) + "  status="+GameState.checkKey()
						+ " where id=" + GameState.selectedPersonId);

		database.close();

		GameState.showMessage("已经招聘到" + GameState.selectedPersonName, "确定", new AlertDialog.Builder(
				context),context);

		// Reloading installs a new adapter, so the list reflects the updated person table.
		loadRecruits();

	}

	public void loadRecruits() {

		int recruitCount = 0;

		// The count and the row query share the same joins and filter, so the arrays are sized to
		// match the rows read below.
		recruitCount = db
				.queryInt("SELECT count(*) FROM person b,skill a,skill c  where b.skill_id=a.id and b.army_type=c.id and b.status=2 and b.diqu='"
						+ GameState.currentProvince + "'");

		ids = new int[recruitCount];
		names = new String[recruitCount];
		levels = new int[recruitCount];
		recruitIds = new int[recruitCount];
		descriptions = new String[recruitCount];
		database = db.openDatabase();
		cursor = database
				.rawQuery(
						"SELECT b.id,b.name,b.wisdom,b.power,b.sword_skill,b.army_skill,a.name,b.life,c.name FROM person b,skill a,skill c  where b.skill_id=a.id and b.army_type=c.id and b.status=2 and b.diqu='"
								+ GameState.currentProvince + "'", null);
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				String armyType, wuli, zhili, name, tili;
				tili = cursor.getString(7);
				zhili = cursor.getString(2);
				wuli = cursor.getString(3);
				name = cursor.getString(1);
				armyType = cursor.getString(8);

				// Example: name A, wisdom 80, power 90 gives "A 智80武90 ", then a newline, the
				// trimmed skill name, sword_skill, a space, the army type, army_skill and 体力
				// followed by life.
				descriptions[i] = name + " 智" + zhili + "武" + wuli + " \n"
						+ cursor.getString(6).trim() + cursor.getString(4)
						+ " " + armyType + cursor.getString(5) + " 体力" + tili;
				names[i] = name;
				// ids is only sized, not filled; the adapter reads just its length for the count.
				recruitIds[i] = cursor.getInt(0);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		// A new adapter on each load makes the gallery redraw from the new arrays.
		RecruitAdapter adapter = new RecruitAdapter(this,context);
		this.setAdapter(adapter);
	}

}
