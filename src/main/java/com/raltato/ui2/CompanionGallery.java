/*
 * Shows the taijian rows whose status is 1 or 2 as a gallery and runs the commands chosen on them.
 * reloadList copies each row into parallel arrays indexed by position, which CompanionAdapter and
 * CompanionItemClickListener read. The constructor attaches no adapter, so reloadList has to run
 * before any items appear. A click stores the row id in GameState.selectedId, and the popups and
 * listener classes then lead to toggleFollow, handleVisit, learnSkillManual or the rename dialog.
 * Each write opens the database, runs its statements and closes it again.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

public class CompanionGallery extends Gallery {
	Context context;
	/**
	 * These arrays are sized 161 until reloadList replaces them with arrays sized to the row
	 * count.
	 */
	int[] ids = new int[161];
	String[] labels = new String[161];
	int[] statuses = new int[161];
	int[] itemIds = new int[161];
	String[] names = new String[161];

	Cursor cursor;
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;

	public CompanionGallery(Context context) {
		super(context);
		this.context = context;
		setOnItemClickListener(new CompanionItemClickListener(this));
	}

	public Boolean showTwoChoicePopup(String contentText, String btn1,
			String btn2, final AlertDialog.Builder adb) {
		final MessageDialog messageView = new MessageDialog(context);
		messageView.setContent(2, contentText,
				btn1, btn2);
		// Each popup fills the whole screen, is focusable and stays until a listener dismisses it;
		// here OK leads to learnSkillManual and cancel only closes.
		final PopupWindow messageWindow = new PopupWindow(messageView,
				GameState.screenWidth, GameState.screenHeight, true);
		messageWindow.setAnimationStyle(android.R.anim.fade_in);
		messageWindow.showAtLocation(messageView, Gravity.CENTER, 0, 0);
		messageView.okButton.setOnClickListener(new LearnManualListener(this,
				messageWindow));
		messageView.cancelButton.setOnClickListener(new LearnCancelListener(
				this, messageWindow));
		return true;
	}

	public Boolean showThreeChoicePopup(String contentText, String btn1,
			String btn2, String btn3, final AlertDialog.Builder adb, String pic) {
		final MessageDialog messageView = new MessageDialog(context);
		messageView.setContentWithThird(3,
				contentText, btn1, btn2, btn3);
		// The first button toggles following, the second opens the serve/rename popup, and the
		// third closes.
		final PopupWindow messageWindow = new PopupWindow(messageView,
				GameState.screenWidth, GameState.screenHeight, true);
		messageWindow.setAnimationStyle(android.R.anim.fade_in);
		messageWindow.showAtLocation(messageView, Gravity.CENTER, 0, 0);
		messageView.okButton.setOnClickListener(new ToggleFollowListener(this,
				messageWindow));
		messageView.cancelButton.setOnClickListener(new ReformListener(this,
				messageWindow));
		messageView.thirdButton.setOnClickListener(new PopupCancelListener(
				this, messageWindow));
		return true;
	}

	void showRenameDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setTitle("修改姓名");
		adb.setMessage("限制4个汉字");
		final EditText et = new EditText(context);
		// The field starts out holding the current name of the selected row.
		String oldName = dbHelper
				.queryText("select name from taijian where id=" + GameState.selectedId);
		et.setText(oldName);
		adb.setView(et);
		// With cancelling disabled, the confirm button is the way out of the dialog.
		adb.setCancelable(false);
		adb.setPositiveButton("确定修改", new RenameConfirmListener(this, et));
		AlertDialog ad = adb.create();
		ad.show();
	}

	Boolean isLicensed() {
		// True only when GameState.getText(10) is exactly "ok".
		if (GameState.getText(10).equals("ok")) {
			return true;
		} else {
			return false;
		}
	}

	public Boolean showLearnPopup(String contentText, String btn1, String btn2,
			String btn3, final AlertDialog.Builder adb, String pic) {
		final MessageDialog messageView = new MessageDialog(context);
		messageView.setContentWithThird(3,
				contentText, btn1, btn2, btn3);
		final PopupWindow messageWindow = new PopupWindow(messageView,
				GameState.screenWidth, GameState.screenHeight, true);
		messageWindow.setAnimationStyle(android.R.anim.fade_in);
		messageWindow.showAtLocation(messageView, Gravity.CENTER, 0, 0);
		// OK runs handleVisit, the second button opens the rename dialog, and the third closes.
		messageView.okButton.setOnClickListener(new StartLearnListener(this,
				messageWindow));
		messageView.cancelButton.setOnClickListener(new RenameStartListener(
				this, messageWindow));
		messageView.thirdButton.setOnClickListener(new ServeCancelListener(
				this, messageWindow));
		return true;
	}

	void learnSkillManual() {
		database = dbHelper.openDatabase();
		// Setting sword_skill to 111 is the marker that handleVisit tests, so the offer is not
		// made again.
		database.execSQL("update fuqi set sword_skill=111 where id=10");
		database.execSQL(GameState.getText(-7)
				+ "  max_tili=max_tili+100000,tili=tili+100000,base_wuzhi=base_wuzhi+100000,"
				+ "wuli=wuli+100000,zhili=zhili+100000");
		database.execSQL(GameState.getText(33));
		// ck2 is recomputed after the stat changes so it uses the raised values: wuli 10, zhili 20
		// and base_wuzhi 5 give 30+80+10=120.
		database.execSQL(GameState.getText(-7) + "  ck2=wuli*3+zhili*4+base_wuzhi*2");
			database.close();
		GameState.showMessage("皇帝全属性提高10万，已学习葵花宝典。", "确定",
				new AlertDialog.Builder(context), context);
	}

	void handleVisit() {
		boolean isSkillLearnable = false;
		// The skill offer is tested first, so for id 26 it comes up even when isLicensed is false.
		if (GameState.selectedId.equals("26")) {
			if(dbHelper
				.queryInt("select sword_skill from fuqi where id=10") != 111){
				isSkillLearnable = true;
			}
		}
		if (isSkillLearnable) {
			showTwoChoicePopup("你要学习葵花宝典吗？\n学习后皇帝全属性提高10万，\n但无法后宫就寝。",
					GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(
							context));
		} else if (!this.isLicensed()) {
			GameState.showMessage("正版用户才能侍奉。", "确定",
					new AlertDialog.Builder(context), context);
		} else if (dbHelper.queryInt("select times from game") > 45) {
			GameState.showMessage("时间点不足，无法侍奉。", "确定", new AlertDialog.Builder(
					context), context);
		} else {
			// Reaching here means times is at most 45, and the visit adds 2: from 44 it becomes 46
			// and the next visit is refused, while 45 becomes 47.
			database = dbHelper.openDatabase();
			database.execSQL(GameState.getText(-6)
					+ "  times=times+2");
			database.close();
			// The flag is set and a new adapter is attached so the gallery rebuilds its views.
			GameState.openChoicePanel = true;
			setAdapter(new CompanionAdapter(this, context));
		}
	}

	void toggleFollow() {
		int taijianStatus = dbHelper
				.queryInt("select status from taijian where id="
						+ GameState.selectedId);
		int wuli = dbHelper.queryInt("select wuli from taijian where id="
				+ GameState.selectedId);
		int zhili = dbHelper.queryInt("select zhili from taijian where id="
				+ GameState.selectedId);
		int tili = dbHelper.queryInt("select tili from taijian where id="
				+ GameState.selectedId);
		// Status 1 means not following; any other status read here is treated as following and
		// turned back to 1.
		if (taijianStatus == 1) {
			int existingCompanionCount = dbHelper
					.queryInt("select count(*) from taijian where status="
							+ 2);
			// The count excludes the selected row, so with three followers a fourth is accepted,
			// and with four the request is refused before any write or reload.
			if (existingCompanionCount > 3) {
				GameState
						.showMessage("已经有4个跟随太监，无法增加！",
								"确定", new AlertDialog.Builder(context),
								context);
				return;
			} else {
				database = dbHelper.openDatabase();
				database.execSQL("update taijian set " + "status=" + 2
						+ " where id=" + GameState.selectedId);
				// Adds the companion's current wuli, zhili and tili, and tili again to max_tili,
				// through the statement that begins with GameState.getText(-7).
				database.execSQL(GameState.getText(-7)
						+ "  wuli=wuli+" + wuli + ",zhili=zhili+" + zhili
						+ ",tili=tili+" + tili + ",max_tili=max_tili+" + tili);
				database.execSQL(GameState.getText(33));
				database.execSQL(GameState.getText(-7)
						+ "  ck2=wuli*3+zhili*4+base_wuzhi*2");
				database.close();
			}

		} else {
			// Subtracts the same current values that following added, then recomputes ck2 the same
			// way.
			database = dbHelper.openDatabase();
			database.execSQL("update taijian set " + "status=" + 1
					+ " where id=" + GameState.selectedId);
			database.execSQL(GameState.getText(-7)
					+ "  wuli=wuli-" + wuli + ",zhili=zhili-" + zhili
					+ ",tili=tili-" + tili + ",max_tili=max_tili-" + tili);
			database.execSQL(GameState.getText(33));
			database.execSQL(GameState.getText(-7)
					+ "  ck2=wuli*3+zhili*4+base_wuzhi*2");
			database.close();
		}
		// 更新页面
		this.reloadList();
	}

	public void reloadList() {
		int companionCount = dbHelper
				.queryInt("SELECT count(*) FROM taijian where status in(1,2)");
		// The arrays are sized from a count that uses the same status filter as the query that
		// fills them.
		ids = new int[companionCount];
		labels = new String[companionCount];
		statuses = new int[companionCount];
		itemIds = new int[companionCount];
		database = dbHelper.openDatabase();
		String sql = "SELECT a.id,a.name,a.wuli,a.zhili,a.tili,a.status "
				+ "FROM taijian a "
				+ "where a.status in(1,2)";
		this.cursor = database.rawQuery(sql, null);
		if (this.cursor.moveToFirst()) {
			int i = 0;
			do {
				String name = this.cursor.getString(1);
				int id = this.cursor.getInt(0);
				int wuli = this.cursor.getInt(2);
				int zhili = this.cursor.getInt(3);
				int tili = this.cursor.getInt(4);
				int status = this.cursor.getInt(5);
				String statusLabel = "未跟随太监";
				if (status == 2) {
					statusLabel = "已跟随太监";
				}
				ids[i] = id;
				// A following row with wuli 5, zhili 6 and tili 7 gets 已跟随太监, " - " and its name,
				// then a second line 武力5 智力6 体力7.
				labels[i] = statusLabel + " - " + name + "\n武力" + wuli
						+ " 智力" + zhili + " 体力" + tili;
				// itemIds holds the same id as ids; the click listener reads itemIds.
				itemIds[i] = id;
				statuses[i] = status;
				i++;
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		database.close();
		// Attaching a new adapter makes the gallery show the refreshed arrays.
		this.setAdapter(new CompanionAdapter(this, context));
	}
}
