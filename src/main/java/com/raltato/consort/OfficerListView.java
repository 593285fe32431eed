/*
 * Builds a list of officer posts for one category by querying the game database, and shows each
 * post's holder with stats and experience targets. Calling refresh runs loadOfficers and installs
 * a fresh OfficerListAdapter over the result. showDismissDialog composes a replacement decree into
 * common.GameState.attributeText and opens a full-screen confirmation popup. The popup's confirm
 * and cancel buttons get listeners that hold this view and the popup. The db and cursor fields are
 * reopened and closed on every load.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficerListView extends ListView {

	List<Map<String, Object>> officers;
	common.GameDatabase dbHelper = new common.GameDatabase();
	SQLiteDatabase db;
	Cursor cursor;
	Context context;

	public OfficerListView(Context context2) {
		super(context2);
		this.context = context2;
	}

	/**
	 * Returns one map per joined officer row, with keys title, info, info2 and id.
	 */
	private List<Map<String, Object>> loadOfficers() {

		List<Map<String, Object>> officers = new ArrayList<Map<String, Object>>();
		Map<String, Object> officer = new HashMap<String, Object>();
		db = dbHelper.openDatabase();

		// Picks the highest person id with the given status that holds no post yet. The update
		// then places that person in every officer row whose person_id is 0.
		int beibei = dbHelper.queryInt("select max(id) from person  where status="
				+ common.GameState.checkKey() + " and id not in(select person_id from officer)");
		db.execSQL("update officer set person_id=" + beibei
				+ " where person_id=0");

		// The where clause requires skill rows for both b.skill_id and b.army_type, so an officer
		// without them is not listed.
		String sql = "SELECT a.id,a.name,b.name,b.wisdom,b.power,b.sword_skill,b.army_skill,c.name,b.life,sword_jingyan,army_jingyan,b.id,d.name FROM officer a left join person b ,skill c,skill d on a.person_id=b.id  where b.skill_id=c.id and b.army_type=d.id ";
		// The category narrows the officer id range. For example, category 1 keeps ids 39 to 42
		// and category 4 keeps 8 to 14 plus every id above 46. Any other value adds no filter.
		if (common.GameState.officerCategory == 1) {

			sql = sql + " and a.id>38 and a.id<43";
		} else if (common.GameState.officerCategory == 0) {

			sql = sql + " and a.id>42 and a.id<47";
		} else if (common.GameState.officerCategory == 2) {

			sql = sql + " and a.id>1 and a.id<7";
		} else if (common.GameState.officerCategory == 3) {

			sql = sql + " and a.id>14 and a.id<20";
		} else if (common.GameState.officerCategory == 4) {

			sql = sql + " and ((a.id>7 and a.id<15) or a.id>46) ";
		}

		else if (common.GameState.officerCategory == 5) {

			sql = sql + " and a.id=1";
		}

		else if (common.GameState.officerCategory == 6) {

			sql = sql + " and a.id=7";
		}

		cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {

				int id = cursor.getInt(0);
				String officerName = cursor.getString(1);
				String zhiligrade = cursor.getString(3);
				String wulgrade = cursor.getString(4);
				int swordSkill = cursor.getInt(5);
				int armySkill = cursor.getInt(6);
				int sword_jingyan = cursor.getInt(9);
				int army_jingyan = cursor.getInt(10);
				int life = cursor.getInt(8);
				String Gtitle = cursor.getString(7);
				String Name = cursor.getString(2);
				String army = cursor.getString(12);
				int army_type = cursor.getInt(11);

				// Names shorter than 10 characters get one full-width space appended.
				if (Name.length() < 10) {
					Name = Name + "　";
				}

				officer = new HashMap<String, Object>();
				officer.put("title", officerName+" ");
				officer.put("info", Name);
				// Each target is skill squared times 2000, computed before concatenation. A sword
				// skill of 3 shows "/18000".
				officer.put("info2", "智力" + zhiligrade +Gtitle+ swordSkill +army+ armySkill
						+ "\n" + Gtitle + "经验:" + sword_jingyan + "/" + swordSkill
						* swordSkill * 2000 + "\n军事经验:" + army_jingyan + "/"
						+ armySkill * armySkill * 2000);
				officer.put("id", id);
				officers.add(officer);

			} while (cursor.moveToNext());
		}
		// Both are closed before returning, so the fields never hold an open handle between loads.
		cursor.close();
		db.close();

		return officers;

	}

	/**
	 * Always returns true. The builder argument is not read; the popup covers the full screen size
	 * stored in GameState.
	 */
	public Boolean showPopup(String info, String okLabel, String cancelLabel,
			AlertDialog.Builder builder) {

		final MessageDialog v = new MessageDialog(this.context);
		v.setContent(2, info, okLabel, cancelLabel);

		PopupWindow popup = new PopupWindow(v, common.GameState.screenWidth, common.GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(v, Gravity.CENTER, 0, 0);
		// The listeners receive the popup so they can close it. The texts and labels are set on
		// the dialog view before this point.
		v.okButton.setOnClickListener(new AssignOfficerClickListener(this,
				popup));  
		v.cancelButton.setOnClickListener(new DismissClickListener(this, popup));
		return true;
	}

	/**
	 * officers must be assigned before the adapter is built, because the adapter is created from
	 * this view.
	 */
	public void refresh() {

		officers = loadOfficers();
		setAdapter(new OfficerListAdapter(this, this.context));
	}

	/**
	 * The decree text uses common.GameState.selectedName, which must already be set before this is
	 * called. It is stored in attributeText before the confirmation is shown.
	 */
	void showDismissDialog(String title, String personname) {

		common.GameState.attributeText = ("奉天承运，皇帝诏曰。\n即日起"
				+ common.GameState.selectedName + "\n担任" + title.trim() + "，\n"
				+ personname + "被解任。");

		showPopup("你确定将现任官职\n《 " + title + " 》的《 " + personname + "》\n替换为《"
				+ common.GameState.selectedName + "》？", "确定", "取消", new AlertDialog.Builder(
				context));

	}

	public void showNoDeputyWarning() {
		common.GameState.showMessage("请选择一个备用官员！", "确定", new AlertDialog.Builder(this.context),
				context);
	}
}
