/*
 * Horizontal gallery of recruitable officers for the current province, and the place where a
 * recruit is carried out. loadOfficers fills parallel arrays from the database and installs a
 * fresh OfficerAdapter. A tap opens showRecruitDialog, whose confirm button calls recruit. recruit
 * checks GameState.getText(10) before calling hire, which checks three costs, removes what was
 * paid, updates the chosen officer by GameState.selectedId and reloads the list.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import common.GameDatabase;
import common.GameState;
import com.raltato.dialog.MessageDialog;

public class RecruitGallery extends Gallery {

	Context context;
	GameDatabase dbHelper = new GameDatabase();
	/**
	 * These sizes are placeholders; loadOfficers replaces every array with one sized to the query
	 * count.
	 */
	int[] slots = new int[80];
	String[] names = new String[80];
	int[] armyTypes = new int[80];
	int[] officerIds = new int[80];
	String[] descriptions = new String[80];
	SQLiteDatabase db;
	Cursor cursor;

	public RecruitGallery(Context context) {
		super(context);
		this.context = context;
		setOnItemClickListener(new RecruitItemClickListener(this));
		loadOfficers();
	}
	
	Boolean isUnlocked(){
		return GameState.getText(10).equals("ok")?true:false;
	}

	/**
	 * Only str, the two button labels and the popup are used. The popup fills the screen and takes
	 * focus, and each button gets its own listener bound to that popup. The method returns true in
	 * every case.
	 */
	public Boolean showRecruitDialog(String text1, String btn1txt,
			String btn2txt, AlertDialog.Builder dlg, int num, String str) {
		MessageDialog dictionaryView = new MessageDialog(context);
		dictionaryView.setContent(2, str, btn1txt, btn2txt);
		PopupWindow popup = new PopupWindow(dictionaryView, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dictionaryView, Gravity.CENTER, 0, 0);

		dictionaryView.okButton
				.setOnClickListener(new ConfirmClickListener2(this, popup));
		dictionaryView.cancelButton.setOnClickListener(new CancelClickListener(
				this, popup));

		return true;
	}
	

	void recruit() {
		if(!isUnlocked()){
			GameState.showMessage(GameState.getText(44), "确定", new AlertDialog.Builder(context),context);
		}else{
			hire();
		}
	}

	// the registered copy's recruit: its costs are checked and paid
	void hire() {
		// The checks run in order and stop at the first unmet cost with a message, so nothing is
		// deleted unless all three hold: 10 matching unequipped baowu rows, 20 children with wuli
		// 999, and 10 in danyao row 7.
		if(dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)")<10){
			GameState.showMessage("你没有10件未装备的鬼魂装备！","确定", new AlertDialog.Builder(context),context);
		}else if(dbHelper.queryInt("select count(*) from children where wuli=999")<20){
			GameState.showMessage("你没有20个极品女儿！", "确定", new AlertDialog.Builder(context),context);
		}else if(dbHelper.queryInt("select num from danyao where id=7")<10){
			GameState.showMessage("你没有10个名将丹！", "确定", new AlertDialog.Builder(context),context);
		}else{
			db = dbHelper.openDatabase();
			// Uses the same filter as the count above, limited to 10 rows, so the deletions match
			// the cost that was checked.
			Cursor cursor = db.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,10", null);
			if (cursor.moveToFirst()) {
				do {
					int id = cursor.getInt(0);
					db.execSQL("delete from baowu where id=" + id);
				} while (cursor.moveToNext());
			}
			cursor.close();
			cursor = db.rawQuery("select id from children where wuli=999 limit 0,20", null);
			if (cursor.moveToFirst()) {
				do {
					int id = cursor.getInt(0);
					db.execSQL("delete from children where id=" + id);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.execSQL("update danyao set num=num-10 where id=7");
			db.execSQL("update danyao set shouming="+GameState.checkKey()+"+num%7+num*num");
			db.execSQL("update wanghou set status=status-20 where id=17");
			// The statement prefix comes from GameState.getText(-8). The officer row is chosen by
			// GameState.selectedId, which was set when the gallery item was tapped.
			db.execSQL(GameState.getText(-8)+"  status="+GameState.checkKey()+" where id=" + GameState.selectedId);
			db.close();
	
			GameState.showMessage("已经招聘到"+GameState.selectedName,"确定", new AlertDialog.Builder(context),context);
	
			loadOfficers();
		}
	}

	public void loadOfficers() {
		// The count and the row query share one WHERE clause, so the arrays match the rows the
		// cursor returns; the province is spliced into the SQL text.
		int size = dbHelper
				.queryInt("SELECT count(*) FROM person b,skill a,skill c  where b.skill_id=a.id and b.army_type=c.id and b.status=2 and b.diqu='"+GameState.currentProvince+"'");
		slots = new int[size];
		names = new String[size];
		armyTypes = new int[size];
		officerIds = new int[size];
		descriptions = new String[size];
		db = dbHelper.openDatabase();
		cursor = db.rawQuery(
				"SELECT b.id,b.name,b.wisdom,b.power,b.sword_skill,b.army_skill,a.name,b.life,c.name FROM person b,skill a,skill c  where b.skill_id=a.id and b.army_type=c.id and b.status=2 and b.diqu='"+GameState.currentProvince+"'" , null);

		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				String level = cursor.getString(7);
				String wisdom = cursor.getString(2);
				String power = cursor.getString(3);
				String name = cursor.getString(1);
				String armyTypeName = cursor.getString(8);
				String skillName = cursor.getString(6).trim();
				String skillName_sword_skill=cursor.getString(4);
				String skillName_army_skill=cursor.getString(5);
				// Two-line label: name, wisdom and power; then skill name with sword skill, army
				// type with army skill, and life.
				descriptions[i] = name + " 智" + wisdom + "武" + power + " \n" + skillName+skillName_sword_skill + " " + armyTypeName+skillName_army_skill+" 体力"+level;
				names[i] = name;
				officerIds[i] = cursor.getInt(0);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		setAdapter(new OfficerAdapter(this, context));
	}
}
