/*
 * Shows the officers of one category as gallery items and runs popup dialogs for them.
 * loadOfficers counts and then reads the matching person, skill and officer rows, fills the
 * parallel arrays that ImageGridAdapter reads, and replaces the adapter. refreshList and
 * upgradeSkill both call loadOfficers again with the stored category. upgradeSkill checks funds,
 * shengwang and both skill caps before spending and raising one skill at random, then sets
 * GameState.needsRebuild so ContentLayout rebuilds on its next layout. The dialog methods bind
 * popup buttons to listener classes that receive this gallery and the popup.
 */
package com.raltato.army;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.DialogView;
import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class OfficerGallery extends Gallery {

	/**
	 * Holds the last category passed to loadOfficers; refreshList and upgradeSkill reload with it.
	 */
	int category;

	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase db;
	Cursor cursor;
	/**
	 * These are parallel arrays indexed by row position. loadOfficers reallocates levels, names,
	 * extra and ids to the counted size, while descriptions keeps its 380 slots.
	 */
	int[] levels = new int[380];
	String[] names = new String[380];
	int[] extra = new int[380];
	int[] ids = new int[380];
	String[] descriptions = new String[380];

	Random random = new Random();
	Context context;

	public OfficerGallery(Context context) {
		super(context);
		this.context = context;
		setOnItemClickListener(new ItemMenuClickListener(this));
	}

	/**
	 * Opens a full-screen focusable popup holding a MessageDialog. The OK and cancel buttons are
	 * bound to listeners that each receive the popup so they can dismiss it. The builder argument
	 * is not used and the result is always true.
	 */
	public Boolean showDialog(String title, String msg, String requestType,
			AlertDialog.Builder builder) {

		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, title, msg, requestType);
		PopupWindow popModal = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight,
				true);
		popModal.setAnimationStyle(android.R.anim.fade_in);
		popModal.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new DismissAndShowPanelListener(this, popModal));
		dialog.cancelButton.setOnClickListener(new DismissPopupListener(this, popModal));

		return true;
	}

	/**
	 * Binds the four buttons to the equipment, upgrade-confirmation, skill and close listeners,
	 * each given the popup to dismiss.
	 */
	public Boolean showDetailDialog(String msg, String buttonA, String buttonB,
			String buttonC, String buttonD) {
		DialogView dialog = new DialogView(context);
		dialog.showFourOptions(msg, buttonA, buttonB, buttonC, buttonD);
		PopupWindow popModal = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight,
				true);
		popModal.setAnimationStyle(android.R.anim.fade_in);
		popModal.showAtLocation(dialog, Gravity.CENTER, 0, 0);

		dialog.innerLeftButton.setOnClickListener(new DismissAndShowEquipListener(this, popModal));

		dialog.outerLeftButton.setOnClickListener(new UpgradeConfirmListener(this, popModal));
		dialog.innerRightButton.setOnClickListener(new DismissAndShowSkillListener(this, popModal));
		dialog.outerRightButton.setOnClickListener(new ClosePopupListener(this, popModal));

		return true;
	}

	/**
	 * Sets GameState.equipPanelRequested before reloading the current category.
	 */
	void refreshList() {
		GameState.equipPanelRequested = true;
		loadOfficers(category);
	}

	/**
	 * Categories 0 to 5 each add a filter on officer id. Any other value leaves where empty, so
	 * every officer with the matching status is read.
	 */
	public void loadOfficers(int category) {
		this.category = category;
		String sql;
		String where = "";
		if (category == 0) {
			where = " and d.id in(1)";
		}
		if (category == 1) {
			where = " and d.id in(2,3,4,5,6)";
		}
		if (category == 2) {
			where = " and d.id in(15,16,17,18,19)";
		}
		if (category == 3) {
			where = " and d.id in(39,40,41,42)";
		}
		if (category == 4) {
			where = " and d.id in(43,44,45,46)";
		}
		if (category == 5) {
			where = " and (d.id in(8,9,10,11,12,13,14) or d.id>46)";
		}
		// The count sizes the arrays before the rows are read. Both queries use the same joins and
		// filter, so the row count matches the count.
		int size = dbHelper
				.queryInt("SELECT count(*) FROM person b,skill a,skill c,officer d  where b.id=d.person_id and b.skill_id=a.id and b.army_type=c.id and b.status="
						+ GameState.checkKey() + where);

		levels = new int[size];
		names = new String[size];
		extra = new int[size];
		ids = new int[size];

		db = dbHelper.openDatabase();
		sql = "SELECT b.id,b.name,b.wisdom,b.power,b.sword_skill,b.army_skill,a.name,b.life,c.name,d.name,b.image_id FROM person b,skill a,skill c,officer d  where b.id=d.person_id and b.skill_id=a.id and b.army_type=c.id and b.status="
				+ GameState.checkKey() + where;
		cursor = db.rawQuery(sql, null);
		int size2 = 0;
		if (cursor.moveToFirst()) {
			do {
				// The local names do not match their columns: wisdom reads b.life, age reads
				// b.wisdom, zh reads b.power, and status reads c.name, the army type's skill name.
				String wisdom = cursor.getString(7);// 体力
				String age = cursor.getString(2);
				String zh = cursor.getString(3);
				String name = cursor.getString(1);
				String status = cursor.getString(8);
				String title = cursor.getString(9);
				descriptions[size2] = name + " - " + title + "\n智" + age + "武"
						+ zh + " 体力" + wisdom + " \n" + cursor.getString(6).trim()
						+ cursor.getString(4) + " " + status
						+ cursor.getString(5);
				names[size2] = name;
				ids[size2] = cursor.getInt(0);
				// Level defaults to 10 and is replaced by the person id whenever that id is
				// positive, so id 25 gives level 25 and id 0 keeps 10.
				levels[size2] = 10;
				if (ids[size2] > 0) {
					levels[size2] = ids[size2];
				}
				size2++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		setAdapter(new ImageGridAdapter(this, context));
	}

	/**
	 * The field is prefilled with GameState.selectedName. The dialog is not cancelable, so it ends
	 * only through its positive button, which RenameConfirmListener handles.
	 */
	void showRenameDialog() {
		AlertDialog.Builder inputDialog = new AlertDialog.Builder(context);
		inputDialog.setTitle("修改姓名");
		inputDialog.setMessage("限制4个汉字");
		final EditText inputText = new EditText(context);
		inputText.setText(GameState.selectedName);

		inputDialog.setView(inputText);
		inputDialog.setCancelable(false);
		inputDialog.setPositiveButton("确定修改", new RenameConfirmListener(this, inputText));

		inputDialog.create().show();
	}

	void upgradeSkill() {
		String sql;
		// Each check shows a message and returns before the database is opened, so a failed check
		// changes nothing. The cost is 500000000 money and 500 shengwang.
		long money = dbHelper.queryLong("select money from game");
		if (money < 500000000) {
			GameState.showMessage("你的资金不足5亿！", "确定", new AlertDialog.Builder(
					context), context);
			return;
		}
		int shengwang = dbHelper.queryInt("select shengwang from emperor");
		if (shengwang < 500) {
			GameState.showMessage("你的皇威不足500！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		int gongfu = dbHelper.queryInt("select sword_skill from person where id="
				+ GameState.selectedPersonId);
		// The caps use > 50, so a skill at exactly 50 can still be raised, by up to 5 to reach 55.
		if (gongfu > 50) {
			GameState.showMessage("武功超过50级，无法再升级！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		gongfu = dbHelper.queryInt("select army_skill from person where id="
				+ GameState.selectedPersonId);
		if (gongfu > 50) {
			GameState.showMessage("军事超过50级，无法再升级！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		db = dbHelper.openDatabase();
		sql = GameState.getText(-6)
				+ "  money=money-500000000";
		db.execSQL(sql);
		db.execSQL(GameState.getText(34));
		sql = GameState.getText(-7)
				+ "  shengwang=shengwang-500";
		db.execSQL(sql);
		db.execSQL(GameState.getText(33));

		// s is 1 to 5. A coin flip picks sword_skill or army_skill, and both branches add s*10 to
		// base_life and life; for example, s = 3 adds 30 life and 3 levels.
		int s = random.nextInt(5) + 1;
		if (random.nextInt(2) == 0) {
			sql = GameState.getText(-8)
					+ "  base_life=base_life+" + (s * 10) + ",life=life+"
					+ (s * 10) + ",sword_skill=sword_skill+" + s + " where id="
					+ GameState.selectedPersonId;
			db.execSQL(sql);
			GameState.showMessage(GameState.selectedName
					+ "武功升" + s + "级！", "确定",
					new AlertDialog.Builder(context), context);
		} else {
			sql = GameState.getText(-8)
					+ "  base_life=base_life+" + (s * 10) + ",life=life+"
					+ (s * 10) + ",army_skill=army_skill+" + s + " where id="
					+ GameState.selectedPersonId;
			db.execSQL(sql);
			GameState.showMessage(GameState.selectedName
					+ "军事升" + s + "级！", "确定",
					new AlertDialog.Builder(context), context);
		}
		// recompute the ck column from the current stats
		sql = GameState.getText(-8)
				+ "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11";
		db.execSQL(sql);
		db.close();
		// Setting needsRebuild makes ContentLayout rebuild its list on its next layout pass, while
		// loadOfficers reloads this gallery's items.
		GameState.needsRebuild = true;
		loadOfficers(category);
	}

}
