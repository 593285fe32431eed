/*
 * Shows the empress dowager as a gallery and drives the gifting and quest flows behind it through
 * chained popups and dialogs. Clicking an item opens showPopup, whose buttons lead to
 * showGiftPopup or acceptQuest; the gift popup then leads to promptElixirAmount and useElixir, or
 * to showOfficerDialog and marry. Each action writes game tables through a handle it opens and
 * closes itself, reports through GameState.showMessage, and on the pill and officer paths sets
 * GameState.pendingRefresh.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class EmpressGallery extends Gallery {
	Context context;
	String[] names = new String[80];
	int[] slots = new int[80];
	String[] titles = new String[80];
	int[] levels = new int[80];
	int[] ids = new int[80];
	/**
	 * database and cursor are shared by every method that queries directly; each method opens and
	 * closes them itself, so they carry nothing between calls.
	 */
	SQLiteDatabase database;
	GameDatabase dbHelper = new GameDatabase();
	Cursor cursor;
	Random random = new Random();

	public EmpressGallery(Context context) {
		super(context);
		this.context = context;
		this.setOnItemClickListener(new EmpressItemClickListener(this));
	}

	/**
	 * Builds an OK/cancel dialog around a fresh OfficerPicker; the OK listener calls marry, which
	 * reads the officer the picker stored in GameState.selectedOfficerId.
	 */
	public Boolean showOfficerDialog(String title, String buttontext1,
			String buttontext2, AlertDialog.Builder dialogBuilder) {
		dialogBuilder
				.setTitle(R.string.app_name)
				.setMessage(title)
				.setCancelable(true)
				.setPositiveButton(buttontext1, new MarryConfirmListener(this))
				.setNegativeButton(buttontext2, new CancelListener(this));
		// Title and message are cleared after being set, so the created dialog shows only the
		// picker and the two buttons.
		dialogBuilder.setTitle(null);
		dialogBuilder.setMessage(null);

		AlertDialog customDialog = dialogBuilder.create();
		OfficerPicker picker = new OfficerPicker(context);
		picker.initView();
		customDialog.setView(picker);
		customDialog.dismiss();
		customDialog.show();
		return true;
	}

	/**
	 * Opens a full-screen three-button popup showing info; the buttons lead to the gift popup, to
	 * acceptQuest and to plain dismissal, and each listener holds the popup so it can dismiss it.
	 */
	public Boolean showPopup(String title, String buttontext1,
			String buttontext2, String buttontext3,
			AlertDialog.Builder dialogBuilder, int all, String info) {
		MessageDialog msgDialog = new MessageDialog(context);
		msgDialog.setContentWithThird(3, info, buttontext1, buttontext2,
				buttontext3);
		final PopupWindow popup = new PopupWindow(msgDialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(msgDialog, Gravity.CENTER, 0, 0);
		msgDialog.okButton.setOnClickListener(new GiftClickListener(this, popup));
		msgDialog.cancelButton.setOnClickListener(new QuestClickListener(this, popup));
		msgDialog.thirdButton.setOnClickListener(new DismissClickListener(this, popup));
		return true;
	}

	/**
	 * sword_skill of fuqi row 4 marks a taken quest, while army row 1 holds the province id in
	 * types and the princess id, offset by 200, in master.
	 */
	void acceptQuest() {
		int finish = dbHelper
				.queryInt("select sword_skill from fuqi where id=4");
		if (finish == 1) {
			int aid = dbHelper.queryInt("select types from army where id=1");
			String province = dbHelper
					.queryString("select name from province where id=" + aid);
			int gid = dbHelper
					.queryInt("select master-200 from army where id=1");
			String gongzhu = dbHelper
					.queryString("select name from gongzhu where id=" + gid);
			String txt = "已经接过任务了。\n在" + province + "有个公主叫" + gongzhu
					+ "。\n你把她娶回来吧。\n可获得隐藏嫔妃和加太后寿命3000。";
			GameState.showMessage(
					txt,
					"确定", new AlertDialog.Builder(context), context);
		} else {
			int total = dbHelper
					.queryInt("select count(*) from gongzhu where status=0 and diqu='yc'");
			// With no eligible princess the method returns silently; otherwise totals is sized
			// from this count before the ids are read.
			if (total == 0)
				return;
			int[] totals = new int[total];
			database = dbHelper.openDatabase();
			String sql = "select id from gongzhu where status=0 and diqu='yc'";
			cursor = database.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				int index = 0;
				do {
					int xid = cursor.getInt(0);
					totals[index] = xid;
					index++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			database.close();

			int xid = totals[random.nextInt(total)];
			String gname = dbHelper
					.queryString("select name from gongzhu where id=" + xid);
			database = dbHelper.openDatabase();
			// The province id is drawn from 1 to 8; for aid 3 the army row updated below is 5,
			// matching the range noted under it.
			int aid = random.nextInt(8) + 1;
			database.execSQL("update army set types=" + aid + ",master="
					+ (xid + 200) + " where id=1");
			database.execSQL("update fuqi set sword_skill=1 where id=4");
			database.execSQL("update army set types=1 where id=" + (aid + 2)); 
			// 3,4,5,6,7,8,9,10
			database.close();
			String province = dbHelper
					.queryString("select name from province where id=" + aid);
			String txt = "在" + province + "有个公主叫" + gname
					+ "。\n你把她娶回来吧。\n可获得隐藏嫔妃和加太后寿命3000。";
			GameState.showMessage(
					txt,
					"确定", new AlertDialog.Builder(context),
					context);
		}
	}

	/**
	 * Spends times pills from danyao row 1 and adds 500 per pill to sex of fuqi row 4, so times 3
	 * takes 3 pills and adds 1500. The stock check runs before any write, so a short stock changes
	 * nothing.
	 */
	void useElixir(int times) {
		int current = dbHelper
				.queryInt("select num from danyao where id=1");
		if (current < times || current < 0) {
			GameState.showMessage("你没有" + times + "个增寿丹。",
					"确定", new AlertDialog.Builder(context),
					context);
			return;
		}
		database = dbHelper.openDatabase();
		database.execSQL("update danyao set num=num-" + times + " where id=1");
		// shouming and army_skill are recomputed from the updated num and sex together with
		// GameState.checkKey(), so these lines must follow the increments above them.
		database.execSQL("update danyao set shouming=num%7+num*num+"
				+ GameState.checkKey());
		database.execSQL("update fuqi set sex=sex+" + (500 * times)
				+ " where id=4");
		database.execSQL("update fuqi set army_skill=sex*3+sex%11+"
				+ GameState.checkKey() + " where id=4");
		database.close();
		GameState.showMessage("太后寿命增加" + (times * 500),
				"确定", new AlertDialog.Builder(context),
				context);
		GameState.pendingRefresh = true;
		// A new adapter makes the gallery rebuild its cell and read the caption value again.
		this.setAdapter(new EmpressAdapter(this, context));
	}

	public Boolean showGiftPopup(String title, String buttontext1,
			String buttontext2, String buttontext3,
			AlertDialog.Builder dialogBuilder, int all, String info) {
		MessageDialog msgDialog = new MessageDialog(context);
		msgDialog.setContentWithThird(3, info, buttontext1, buttontext2,
				buttontext3);
		final PopupWindow popup = new PopupWindow(msgDialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(msgDialog, Gravity.CENTER, 0, 0);
		msgDialog.okButton.setOnClickListener(new PillClickListener(this, popup));
		msgDialog.cancelButton.setOnClickListener(new GiftSelectClickListener(this, popup));
		msgDialog.thirdButton.setOnClickListener(new CloseClickListener(this, popup));
		return true;
	}

	/**
	 * Asks for a pill count in a numeric field prefilled with 1; the dialog cannot be cancelled,
	 * so it closes only through its button, whose PillAmountListener checks the number before
	 * useElixir runs.
	 */
	void promptElixirAmount() {
		AlertDialog.Builder numberDialog = new AlertDialog.Builder(context);
		numberDialog.setTitle("请输入数量（小于5000）");
		numberDialog.setMessage("服用丹药");
		final EditText input = new EditText(context);
		input.setText("1");
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		numberDialog.setView(input);
		numberDialog.setCancelable(false);
		numberDialog.setPositiveButton("确定", new PillAmountListener(this, input));
		AlertDialog dialog = numberDialog.create();
		dialog.show();
	}

	/**
	 * Hands over the selected officer for 10000 on sex of fuqi row 4; selectedOfficerId 0 means
	 * only the placeholder row is chosen, so a prompt is shown and nothing is written.
	 */
	void marry() {
		if (GameState.selectedOfficerId == 0)
			GameState.showMessage("要选择一个名将！",
					"确定", new AlertDialog.Builder(context),
					context);
		else {
			database = dbHelper.openDatabase();
			// The statement prefix comes from GameState.getText(-8) and is completed here with the
			// status value and the selected person id.
			String sql = GameState.getText(-8)
					+ "  status=211 where id=" + GameState.selectedOfficerId;
			database.execSQL(sql);
			database.execSQL("update fuqi set sex=sex+10000 where id=4");
			database.execSQL("update fuqi set army_skill=sex*3+sex%11+"
					+ GameState.checkKey() + " where id=4");
			database.close();
			GameState.showMessage("太后寿命增加10000。",
					"确定", new AlertDialog.Builder(context),
					context);
			GameState.pendingRefresh = true;
			loadConsorts();
		}
	}

	/**
	 * Reloads the per-slot arrays from the wanghou rows of GameState.currentProvince and rebinds
	 * the adapter; with slots resized to one entry, the adapter shows a single cell.
	 */
	public void loadConsorts() {
		slots = new int[1];
		names = new String[1];
		levels = new int[1];
		ids = new int[1];
		database = dbHelper.openDatabase();
		String sql = "SELECT id,name FROM wanghou where status=0 and diqu='"
				+ GameState.currentProvince + "'";
		cursor = database.rawQuery(sql, null);
		int index = 0;
		if (cursor.moveToFirst()) {
			do {
				String xname = cursor.getString(1);
				int xid = cursor.getInt(0);
				titles[index] = GameState.provinceName
						+ "王后";
				names[index] = xname;
				ids[index] = xid;
				index++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		this.setAdapter(new EmpressAdapter(this, context));
	}
}
