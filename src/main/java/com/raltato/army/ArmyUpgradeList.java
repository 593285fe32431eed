/*
 * Lists persons who hold officer posts and runs a paid army-type upgrade for the person in
 * GameState.selectedPersonId. refresh reloads the rows through loadRows and installs a new
 * PersonItemAdapter. requestUpgrade finds the next type, stores the passed name in generalName and
 * opens a confirmation popup whose OK button calls doUpgrade. doUpgrade finds the next type again
 * and checks the unlock value, 500000000 money and 2000 shengwang. It then writes the deductions
 * and the new type and calls refresh. requestUpgrade must run before doUpgrade so that generalName
 * is set for the success message.
 */
package com.raltato.army;

import android.app.AlertDialog.Builder;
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

public class ArmyUpgradeList extends ListView {
	GameDatabase helper = new GameDatabase();
	Context context;
	SQLiteDatabase database;
	Cursor cursor;
	Random random = new Random();
	PersonItemAdapter adapter;
	/**
	 * Row maps built by loadRows, each with the keys "title", "title2" and "id". Each refresh
	 * replaces the whole list.
	 */
	List<Map<String, Object>> rows;
	String generalName;

	public ArmyUpgradeList(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Returns only persons linked to an officer row whose id is 7 or above 38. An empty result
	 * gives an empty list, because moveToFirst returns false. Both skill_id and army_type are
	 * resolved as names against the skill table.
	 */
	private List<Map<String, Object>> loadRows() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		database = helper.openDatabase();
		cursor = database
				.rawQuery(
						"select a.id,a.name,a.sword_skill,b.name,a.base_life,a.army_skill,c.name,d.name from person a,skill b,officer c,skill d where a.skill_id=b.id and a.army_type=d.id and c.person_id=a.id and (c.id>38 or c.id=7)",
						null);
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				int sword_skill = cursor.getInt(2);
				String skill = cursor.getString(3);
				int life = cursor.getInt(4);
				int army = cursor.getInt(5);
				String type = cursor.getString(6);
				String army_type = cursor.getString(7);
				// Second line shows life, then the army-type name followed by the army skill, then
				// the skill name followed by the sword skill.
				String skills = "体力" + life + " " + army_type + army + skill
						+ sword_skill;
				map = new HashMap<String, Object>();
				map.put("title", type
						+ " " + name + " ");
				map.put("title2", skills);
				map.put("id", id);
				list.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return list;
	}

	/**
	 * The popup covers the whole screen, using GameState sizes, and takes focus. OK dismisses it
	 * and then runs doUpgrade; cancel only dismisses it. The result is always true.
	 */
	public Boolean showConfirmPopup(String content, String okText,
			String cancelText, Builder builder) {
		MessageDialog md = new MessageDialog(context);
		md.setContent(2, content, okText, cancelText);
		PopupWindow popup = new PopupWindow(md, GameState.screenWidth,
				GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(md, Gravity.CENTER, 0, 0);
		md.okButton.setOnClickListener(new ConfirmUpgradeClickListener(this,
				popup));
		md.cancelButton
				.setOnClickListener(new DismissPopupClickListener(this, popup));
		return true;
	}

	public void refresh() {
		rows = loadRows();
		adapter = new PersonItemAdapter(this, context);
		setAdapter(adapter);
	}

	void requestUpgrade(String msg) {
		int army_type = helper.queryInt("select army_type from person where id="
				+ GameState.selectedPersonId);
		// Types above 10 have no next step, so the flow ends with a message and no popup is shown.
		if (army_type > 10) {
			GameState.showMessage("已经是最高兵种！", "确定", new Builder(context),
					context);
			return;
		}
		generalName = msg;
		// next army type for the current one
		int skill_id = army_type == 10 ? 13 : army_type == 9 ? 11
				: army_type == 8 ? 12 : army_type == 7 ? 10
						: army_type == 6 ? 9 : 8;
		// Worked example of the mapping: types 6, 7, 8, 9 and 10 go to 9, 10, 12, 11 and 13, and
		// any type up to 5 goes to 8.
		String skill_name = helper.queryText("select name from skill where id=" + skill_id);
		showConfirmPopup("你要升级" + skill_name
				+ "吗？\n需要5亿银和2000皇威。", "确定", "取消",
				new Builder(context));
	}

	/**
	 * Builds the same type mapping as requestUpgrade with if statements instead of a chained
	 * conditional. Every check runs before the first write, so a failed check leaves the database
	 * unchanged.
	 */
	void doUpgrade() {
		int army_type = helper.queryInt("select army_type from person where id="
				+ GameState.selectedPersonId);
		int skill_id = army_type != 6 ? 8 : 9;
		if (army_type == 7)
			skill_id = 10;
		if (army_type == 8)
			skill_id = 12;
		if (army_type == 9)
			skill_id = 11;
		if (army_type == 10)
			skill_id = 13;
		// Only targets 11, 12 and 13 need the unlock check. For these, the skill's gongji must
		// equal GameState.checkKey() times the target id.
		if (skill_id > 10) {
			int i = helper.queryInt("select gongji from skill where id=" + skill_id);
			String skill_name = helper
					.queryText("select name from skill where id="
							+ skill_id);
			if (i != GameState.checkKey() * skill_id) {
				GameState.showMessage("国子监没有获得"
						+ skill_name, "确定", new Builder(
						context), context);
				return;
			}
		}
		// The 500000000 cost is compared as a long, so money is read with queryLong.
		long money = helper.queryLong("select money from game");
		if (money < 500000000L) {
			GameState.showMessage("你的资金不足5亿！", "确定", new Builder(context),
					context);
			return;
		}
		int shengwang = helper.queryInt("select shengwang from emperor");
		if (shengwang < 2000L) {
			GameState.showMessage("你的皇威不足2000！", "确定", new Builder(context),
					context);
			return;
		}
		// Five statements run in order: the money deduction, a fixed GameState.getText statement,
		// the shengwang deduction, another fixed statement, and the new army_type for the selected
		// person.
		database = helper.openDatabase();
		database.execSQL(GameState.getText(-6)
				+ "  money=money-500000000");
		database.execSQL(GameState.getText(34));
		database.execSQL(GameState.getText(-7)
				+ "  shengwang=shengwang-2000");
		database.execSQL(GameState.getText(33));
		database.execSQL(GameState.getText(-8)
				+ "  army_type=" + skill_id + " where id="
				+ GameState.selectedPersonId);
		String skillName = helper
				.queryString("select name from skill where id=" + skill_id);
		GameState.showMessage(generalName
				+ "已升级为" + skillName, "确定",
				new Builder(context), context);
		database.close();
		// Reloads the rows so that the person's line shows the new army type.
		refresh();
	}
}
