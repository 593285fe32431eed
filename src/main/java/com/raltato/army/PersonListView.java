/*
 * Lists candidate persons for recruitment and carries out the recruit. reload queries eligible
 * persons and sets a fresh PersonListAdapter. A row tap calls confirmRecruit, which needs a child
 * chosen through GameState.selectedName and opens a popup whose OK button leads through
 * ConfirmClickListener to applyRecruit. applyRecruit updates the chosen child and person rows,
 * then sets GameState.refreshRequired.
 */
package com.raltato.army;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PersonListView extends ListView {
	Context context;
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase db;
	Cursor cursor;

	public PersonListView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Persons qualify when id is between 1 and 121, status equals GameState.checkKey() and
	 * image_id is below 99. applyRecruit sets image_id to 99, so a recruited person drops out at
	 * the next reload, and an empty result gives an empty list.
	 */
	private List<Map<String, Object>> loadPersons() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = new HashMap<String, Object>();

		db = dbHelper.openDatabase();
		String sql = "select id,name from person where id>0 and id<122 and status ="
				+ GameState.checkKey() + " and image_id<99";
		cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				item = new HashMap<String, Object>();
				item.put("title", name);
				item.put("title2", "");
				item.put("id", id);
				data.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}

	/**
	 * msg, buttonOK and buttonCancel go to MessageDialog.setContent. The builder argument is not
	 * used and the result is always true.
	 */
	public Boolean showConfirmDialog(final String msg, String buttonOK,
			String buttonCancel, AlertDialog.Builder builder) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, msg, buttonOK, buttonCancel);
		PopupWindow popModal = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight,
				true);
		popModal.setAnimationStyle(android.R.anim.fade_in);
		popModal.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new ConfirmClickListener(this, popModal));
		dialog.cancelButton.setOnClickListener(new DismissClickListener(this,
				popModal));
		return true;
	}

	public void reload() {
		persons = loadPersons();
		adapter = new PersonListAdapter(this, context);
		this.setAdapter(adapter);
	}

	List<Map<String, Object>> persons;
	String personName;
	PersonListAdapter adapter;

	/**
	 * A child must be selected first: the empty selectedName set by ChildSelectLayout.refresh
	 * blocks the dialog. The name is kept in a field because applyRecruit, reached later through
	 * the popup, reads it.
	 */
	void confirmRecruit(String personName) {
		if (GameState.selectedName .equals("")) {
			GameState.showMessage("请选择一个女儿！", "确定", new AlertDialog.Builder(
					context), context);

		} else {
			this.personName = personName;
			showConfirmDialog("你要招聘" + this.personName + "为驸马吗？", "确定", "取消",
					new AlertDialog.Builder(context));
		}
	}

	Random random = new Random();

	/**
	 * Uses GameState.selectedChildId and selectedPersonId, both set before the popup opened. The
	 * child's status becomes 13, so ChildSelectLayout's query, which accepts status 0 or 2, no
	 * longer lists it.
	 */
	void applyRecruit() {
		String sql;

		db = dbHelper.openDatabase();
		db.execSQL("update children set status=13 where id=" + GameState.selectedChildId);
		int wuli = dbHelper.queryInt("select wuli from children where id="
				+ GameState.selectedChildId);
		// A child whose wuli is exactly 999 adds 500 to each of the person's current and base
		// wisdom, power and life; any other value only shows the message.
		if (wuli == 999) {

			GameState.showMessage(
					personName
							+ "成为驸马了！因为是极品女儿的公主，\n" + personName + "的武力，智力，体力都增加了500点！",
					"确定", new AlertDialog.Builder(context), context);
			sql = GameState.getText(-8)
					+ "  wisdom=wisdom+500,power=power+500,life=life+500"
					+ ",base_wisdom=base_wisdom+500,base_power=base_power+500,base_life=base_life+500"
					+ " where id=" + GameState.selectedPersonId;
			db.execSQL(sql);
		} else {
			GameState.showMessage(personName + "成为驸马了！", "确定",
					new AlertDialog.Builder(context), context);
		}
		sql = GameState.getText(-8)
				+ " image_id=99 where id=" + GameState.selectedPersonId;
		db.execSQL(sql);
		// recompute the ck column from the current stats
		sql = GameState.getText(-8)
				+ "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11";
		db.execSQL(sql);

		db.close();
		GameState.refreshRequired = true;
		// notifyDataSetChanged redraws from the current persons list, and the recruited person
		// leaves it only when reload queries again.
		adapter.notifyDataSetChanged();

	}

}
