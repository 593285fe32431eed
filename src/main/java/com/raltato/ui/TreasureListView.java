/*
 * Lists one officer's equipment and inlays a previously selected gem into a chosen piece. refresh
 * loads the rows through loadItems and installs a new TreasureAdapter. A row click sets
 * GameState.chosenId and calls inlayTreasure, which checks that each stat the gem has is also
 * present on the target and then opens a confirm popup. The popup's OK button calls applyInlay,
 * which rewrites the target's gongji and fangyu, adjusts the owner's stats, deletes the gem row
 * and recomputes derived columns. Throughout, the gem is GameState.selectedId and selectedName and
 * the target is GameState.chosenId.
 */
package com.raltato.ui;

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

public class TreasureListView extends ListView {

	/**
	 * Row maps with the keys title, title2, title3 and id; rebuilt by refresh and read by
	 * TreasureAdapter.
	 */
	List<Map<String, Object>> items;
	TreasureAdapter adapter;
	/**
	 * cursor and db are shared fields that each query method reopens and closes before it returns.
	 */
	Cursor cursor;
	SQLiteDatabase db;
	Context context;

	public TreasureListView(Context context) {
		super(context);
		this.context = context;
	}

	GameDatabase dbHelper = new GameDatabase();

	/**
	 * Joins baowu rows (a) to shangdian rows (b) for GameState.selectedOfficerId, keeping rows
	 * whose a.status equals GameState.checkKey() and whose b.status is in the listed set.
	 */
	private List<Map<String, Object>> loadItems() {
		List<Map<String, Object>> it = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		db = dbHelper.openDatabase();
		cursor = db
				.rawQuery(
						"SELECT a.id,b.name,(b.wuli+a.gongji),(b.zhili+a.fangyu),a.num,(b.tili+a.fangyu),b.id,a.gongji+a.fangyu FROM baowu a,shangdian b where a.shangdian_id=b.id and a.status="
								+ GameState.checkKey()
								+ " and b.status in(5,6,1,0,8,10) and a.person_id="
								+ GameState.selectedOfficerId, null);
		// When nothing matches, moveToFirst is false and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(0);
				int num = cursor.getInt(4);
				int dps = cursor.getInt(2);
				int dpf = cursor.getInt(3);
				int dph = cursor.getInt(5);
				int shopid = cursor.getInt(6);
				int daguai = cursor.getInt(7);
				String gemstatus = "没有镶嵌宝石";
				if (dps > 0) {
					dps += GameState.levelBonus(num);
				}
				if (dpf > 0) {
					dpf = dpf + GameState.levelBonus(num);
				}
				if (shopid == 47 || shopid == 64 || shopid == 44
						|| shopid == 45 || shopid == 46) {
					dph = dph + GameState.levelBonus(num);
				}

				// A nonzero gongji plus fangyu sum marks an inlaid gem, whose level comes from
				// GameState.gemLevel of that sum and is shown through levelText.
				if (daguai > 0) {
					gemstatus = "已镶嵌"
							+ GameState.levelText(GameState.gemLevel(daguai))
							+ "宝石";
				}
				String title = cursor.getString(1);
				// title puts the level text before the trimmed name for the button, while title2
				// keeps the untrimmed name for the confirm message.
				map.put("title", GameState.levelText(num) + title.trim());
				map.put("title2", title);
				map.put("title3", gemstatus);

				map.put("id", id);
				it.add(map);
				// A new map is created after each add so the rows do not share one map instance.
				map = new HashMap<String, Object>();
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return it;
	}

	/**
	 * The same full-screen focusable popup as GameScreenView's, but OK calls applyInlay and cancel
	 * only dismisses; it always returns true.
	 */
	public Boolean showConfirmPopup(String message, String okText, String cancelText,
			AlertDialog.Builder msgdialog) {
		MessageDialog view = new MessageDialog(context);
		view.setContent(2, message, okText, cancelText);
		PopupWindow dialog = new PopupWindow(view, GameState.screenWidth,
				GameState.screenHeight, true);
		dialog.setAnimationStyle(android.R.anim.fade_in);
		dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
		view.okButton
				.setOnClickListener(new ConfirmInlayListener(this, dialog));
		view.cancelButton
				.setOnClickListener(new CancelInlayListener(this, dialog));
		return true;
	}

	/**
	 * Must run before the adapter is used, since TreasureAdapter reads items; a new adapter is
	 * built on each call.
	 */
	public void refresh() {
		items = loadItems();
		adapter = new TreasureAdapter(this, context);
		this.setAdapter(adapter);
	}

	void inlayTreasure(String treasurename) {
		// An empty selectedName means no gem is selected, so only a message is shown.
		if (GameState.selectedName.equals("")) {
			GameState.showMessage("请选择一个宝石！",
					"确定", new AlertDialog.Builder(context), context);
			return;
		}

		// selectedId must name a baowu row that joins to shangdian, since the first row is read
		// directly.
		db = dbHelper.openDatabase();
		String sql = "SELECT b.wuli,b.zhili,b.tili FROM baowu a,shangdian b where a.shangdian_id=b.id and a.id="
				+ GameState.selectedId;
		cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		int wuli = cursor.getInt(0);
		int zhili = cursor.getInt(1);
		int tili = cursor.getInt(2);
		cursor.close();
		db.close();

		// Each nonzero gem stat needs the same stat to be nonzero on the target: a gem with wuli 8
		// aimed at a target whose shangdian wuli is 0 gets a message and no popup.
		if (wuli > 0) {
			int dps = dbHelper
					.queryInt("select b.wuli FROM baowu a,shangdian b where a.shangdian_id=b.id and a.id="
							+ GameState.chosenId);
			if (dps == 0) {
				GameState.showMessage(
						"攻击宝石只能嵌到武器或头盔或坐骑。",
						"确定", new AlertDialog.Builder(context), context);
				return;
			}
		}
		if (zhili > 0) {
			int dpf = dbHelper
					.queryInt("select b.zhili FROM baowu a,shangdian b where a.shangdian_id=b.id and a.id="
							+ GameState.chosenId);
			if (dpf == 0) {
				GameState.showMessage("防御宝石只能嵌到铠甲或靴子。",
						"确定", new AlertDialog.Builder(context), context);
				return;
			}
		}
		if (tili > 0) {
			int dph = dbHelper
					.queryInt("select b.tili FROM baowu a,shangdian b where a.shangdian_id=b.id and a.id="
							+ GameState.chosenId);
			if (dph == 0) {
				GameState.showMessage("体力宝石只能嵌到腰带。",
						"确定", new AlertDialog.Builder(context), context);
				return;
			}
		}
		// All checks passed; the write happens only if the popup's OK button is pressed.
		showConfirmPopup("你要镶嵌"
				+ GameState.selectedName + "，\n到" + treasurename
				+ "吗？\n第二次镶嵌会覆盖第一次。", "确定", "取消",
				new AlertDialog.Builder(context));
	}

	/**
	 * Computes the gem's boosted values, replaces the target's gongji and fangyu with them, and
	 * gives the owner only the difference from the old values, so a second inlay overwrites the
	 * first instead of stacking.
	 */
	void applyInlay() {
		// num is read before the gem row is deleted further down.
		int num = dbHelper
				.queryInt("select num from baowu where id=" + GameState.selectedId);
		// 更新首领装备
		db = dbHelper.openDatabase();
		String sql = "SELECT b.wuli,b.zhili,a.num,b.tili FROM baowu a,shangdian b where a.shangdian_id=b.id and a.id="
				+ GameState.selectedId;
		cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		int level = cursor.getInt(2);
		int dps = cursor.getInt(0);
		int dpf = cursor.getInt(1);
		int dph = cursor.getInt(3);
		// Only nonzero stats get GameState.levelBonus(level), so a gem with wuli 0 leaves gongji
		// at 0.
		if (dps > 0) {
			dps += GameState.levelBonus(level);
		}
		if (dpf > 0) {
			dpf = dpf + GameState.levelBonus(level);
		}
		// A tili gem's value is stored in the fangyu column; loadItems likewise adds a.fangyu to
		// b.tili.
		if (dph > 0) {
			dpf = dph + GameState.levelBonus(level);
		}

		cursor.close();
		// The old gongji and fangyu are read before the update so that the owner's stats change
		// only by the difference.
		int jx = dbHelper
				.queryInt("select gongji from baowu where id="
						+ GameState.chosenId);
		int jf = dbHelper.queryInt("select fangyu from baowu where id=" + GameState.chosenId);
		int personid = dbHelper
				.queryInt("select person_id from baowu where id="
						+ GameState.chosenId);
		db.execSQL("update baowu set gongji=" + dps + ",fangyu=" + dpf
				+ " where id=" + GameState.chosenId);

		// With person_id 0 the differences go to wuli and zhili through the prefix from
		// GameState.getText(-7), with zhili unchanged for a tili gem. Otherwise they go to that
		// person's power and to life or wisdom; for example, an old fangyu of 4 and a new value of
		// 10 adds 6.
		if (personid == 0) {
			db.execSQL(GameState.getText(-7) + " wuli=wuli+"
					+ (dps - jx) + ",zhili=zhili+" + (dph > 0 ? 0 : dpf - jf));
		} else {
			db.execSQL(GameState.getText(-8)
					+ "  power=power+" + (dps - jx) + (dph > 0 ? ",life=life+" : ",wisdom=wisdom+")
					+ (dpf - jf) + " where id=" + personid);
		}
		// The gem row is consumed.
		db.execSQL("delete from baowu where id=" + GameState.selectedId);

		// The derived ck and ck2 columns must be recomputed after the stat updates above.
		db.execSQL(GameState.getText(-8)
				+ "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
		db.execSQL(GameState.getText(-7)
				+ " ck2=wuli*3+zhili*4+base_wuzhi*2");
		db.execSQL(GameState.getText(121));
		// A num of 101 also decrements the status of wanghou row 17.
		if (num == 101) {
			db.execSQL("update wanghou set status=status-1 where id=17");
		}
		db.close();
		// Sets GameState.overlayDirty and rebuilds the adapter over the current items list;
		// loadItems is not called here.
		GameState.overlayDirty = true;
		adapter = new TreasureAdapter(this, context);
		this.setAdapter(adapter);
	}
}
