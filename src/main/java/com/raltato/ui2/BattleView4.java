/*
 * Lists eunuchs whose taijian status is 0: refresh copies their rows into parallel arrays and
 * installs an ImageGridAdapter over this gallery. confirmRecruit opens a three-button popup for
 * GameState.selectedRecruitName; completeRecruit and startMarriage both set the selected row's
 * status to 1, then refresh so it leaves the list. Both read GameState.selectedRecruitId, which
 * must be set first.
 */
package com.raltato.ui2;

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

/** 招聘太监: the eunuchs not yet in service (taijian status 0), shown by ui.TaskLayout. */
public class BattleView4 extends Gallery {
	Context context;
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;
	/**
	 * entries and imageIds both hold taijian ids; the four arrays share one length, one slot per
	 * listed eunuch.
	 */
	int[] entries = new int[0];
	int[] imageIds = new int[0];
	String[] labels = new String[0];
	String[] names = new String[0];

	public BattleView4(Context context) {
		super(context);
		this.context = context;
		setOnItemClickListener(new RecruitItemClickListener(this));
	}

	public void refresh() {
		// The count sizes the arrays and caps the loop, so rows beyond it are skipped and missing
		// rows leave 0 or null slots.
		int count = dbHelper.queryInt("select count(*) from taijian where status=0");
		entries = new int[count];
		imageIds = new int[count];
		labels = new String[count];
		names = new String[count];
		database = dbHelper.openDatabase();
		Cursor cursor = database.rawQuery("select id,name,wuli,zhili,tili from taijian where status=0", null);
		int i = 0;
		while (cursor.moveToNext() && i < count) {
			entries[i] = cursor.getInt(0);
			imageIds[i] = cursor.getInt(0);
			names[i] = cursor.getString(1);
			// With wuli 80, zhili 70 and tili 60, the label is the name, a line break, then 武力80
			// 智力70 体力60.
			labels[i] = names[i] + "\n武力" + cursor.getInt(2) + " 智力" + cursor.getInt(3) + " 体力" + cursor.getInt(4);
			i++;
		}
		cursor.close();
		database.close();
		setAdapter(new ImageGridAdapter(this, context));
	}

	PopupWindow popup(MessageDialog dialog) {
		PopupWindow window = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		return window;
	}

	/**
	 * Shows a message popup of the given type, wiring ok to RecruitConfirmListener and cancel to
	 * RecruitCancelListener with its window; returns true.
	 */
	public Boolean showDialog(String title, String okText, String cancelText, AlertDialog.Builder builder,
			int type, String message) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(type, message, okText, cancelText);
		PopupWindow window = popup(dialog);
		dialog.okButton.setOnClickListener(new RecruitConfirmListener(this, window));
		dialog.cancelButton.setOnClickListener(new RecruitCancelListener(this, window));
		return true;
	}

	// 招聘 costs 1亿 silver; 临幸 takes him for free
	void confirmRecruit() {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContentWithThird(3, "招聘" + GameState.selectedRecruitName + "需要银两1亿。\n临幸后他免费追随你。",
				"招聘", "临幸", "取消");
		PopupWindow window = popup(dialog);
		dialog.okButton.setOnClickListener(new RecruitCompleteListener(this, window));
		dialog.cancelButton.setOnClickListener(new MarriageStartListener(this, window));
		dialog.thirdButton.setOnClickListener(new RecruitCloseListener(this, window));
	}

	void completeRecruit() {
		// Exactly 100000000 is enough; less shows the shortage message and writes nothing.
		if (dbHelper.queryLong("select money from game") < 100000000) {
			GameState.showMessage("你的资金不足1亿！", "确定", new AlertDialog.Builder(context), context);
			return;
		}
		database = dbHelper.openDatabase();
		database.execSQL(GameState.getText(-6) + " money=money-100000000");
		// getText(34) recomputes game.ck from money, so it must run after the deduction above.
		database.execSQL(GameState.getText(34));
		database.execSQL("update taijian set status=1 where id=" + GameState.selectedRecruitId);
		database.close();
		GameState.showMessage("已经招聘到" + GameState.selectedRecruitName, "确定", new AlertDialog.Builder(context),
				context);
		refresh();
	}

	void startMarriage() {
		database = dbHelper.openDatabase();
		database.execSQL("update taijian set status=1 where id=" + GameState.selectedRecruitId);
		database.close();
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(1, GameState.selectedRecruitName + "被临幸后，愿意追随你。", GameState.getText(-1), "");
		// popup(dialog) shows the window first, and the listener gets that window to dismiss.
		dialog.okButton.setOnClickListener(new RecruitDismissListener(this, popup(dialog)));
		refresh();
	}
}
