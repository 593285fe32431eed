/*
 * Gallery in the emperor panel for acting on the person who holds officer slot 7. Tapping an item
 * opens a three-button popup. Its buttons lead to replacing that person through a spinner dialog,
 * raising their loyalty to 150 by spending stored items, or closing. Both actions write through
 * GameDatabase, show a message and set GameState.refreshPending so EmperorPanel rebuilds on its
 * next layout. They then reload the gallery.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class WifeGallery extends Gallery {
	Context context;
	/**
	 * Each array starts with 80 slots; loadConsorts replaces names, ids, levels and prices with
	 * one-slot arrays, while titles keeps 80.
	 */
	String[] names = new String[80];
	String[] titles = new String[80];
	int[] ids = new int[80];
	int[] levels = new int[80];
	int[] prices = new int[80];
	GameDatabase dao = new GameDatabase();
	Cursor cursor;
	SQLiteDatabase database;
	Random random = new Random();

	public WifeGallery(Context context) {
		super(context);
		this.context = context;
		WifeItemClickListener itemClickListener = new WifeItemClickListener(
				this);
		setOnItemClickListener(itemClickListener);
	}

	/**
	 * Builds a confirm/cancel dialog whose body is a new SpinnerPanel; title and message are
	 * cleared before create, so only the spinner and buttons show. Returns true every time.
	 */
	public Boolean showConfirm(String message, String positiveText,
			String negativeText, AlertDialog.Builder builder) {
		builder.setTitle(R.string.app_name)
				.setMessage(message)
				.setCancelable(true)
				.setPositiveButton(positiveText,
						new PositiveDialogListener(this))
				.setNegativeButton(negativeText,
						new NegativeDialogListener(this));
		builder.setTitle(null);
		builder.setMessage(null);
		AlertDialog dialog = builder.create();
		SpinnerPanel spinnerPanel = new SpinnerPanel(this.context);
		spinnerPanel.setupSpinner();
		dialog.setView(spinnerPanel);
		dialog.dismiss();
		dialog.show();
		return true;
	}

	public Boolean showDetailPopup(String message, String firstText,
			String secondText, String thirdText, AlertDialog.Builder builder,
			int type, String content) {
		// The three buttons get the replace, loyalty and close handlers, each holding this popup
		// so it can dismiss it.
		MessageDialog messageDialog = new MessageDialog(this.context);
		messageDialog.setContentWithThird(3, content, firstText,
				secondText, thirdText);
		// Full screen and focusable, so the popup takes input while shown.
		PopupWindow popup = new PopupWindow(messageDialog,
				GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
		messageDialog.okButton
				.setOnClickListener(new ReplaceClickListener(this,
						popup));
		messageDialog.cancelButton
				.setOnClickListener(new ConfirmClickListener(this,
						popup));
		messageDialog.thirdButton
				.setOnClickListener(new CancelClickListener(this,
						popup));
		return true;
	}

	/**
	 * Loyalty rises only to 150 and only in one step; each baowu row linked to shangdian 18 pays
	 * for one point. At loyalty 120 the shortfall is 30: with 30 or more rows, loyalty becomes 150
	 * and 30 rows are deleted, and with 29 nothing changes.
	 */
	void fillLoyalty() {
		int i = this.dao
				.queryInt("select a.zhongcheng from person a,officer b where a.id=b.person_id and b.id=7");
		if (i >= 150) {
			GameState.showMessage("忠诚已经150了", "确定", new AlertDialog.Builder(this.context),
					this.context);
			return;
		}
		int j = this.dao
				.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
		if (j >= 150 - i) {
			int k = this.dao
					.queryInt("select a.id from person a,officer b where a.id=b.person_id and b.id=7");
			this.database = this.dao.openDatabase();
			this.database.execSQL(GameState.getText(-8)
					+ "  zhongcheng=150 where id=" + k);
			// Each pass looks up one remaining matching row and deletes it, so exactly 150 - i
			// rows go, one per point.
			for (int i1 = 1; i1 <= 150 - i; i1++) {
				int m = this.dao
						.queryInt("select a.id from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
				this.database.execSQL("delete from baowu where id=" + m);
			}

			this.database.close();
			GameState.showMessage("太子忠诚已经加到150", "确定", new AlertDialog.Builder(this.context),
					this.context);
			// EmperorPanel sees this flag in onLayout and rebuilds, re-reading the loyalty
			// caption.
			GameState.refreshPending = true;
			loadConsorts();
			return;
		}
		GameState.showMessage("你没有" + (150 - i) + "个保值金条", "确定", new AlertDialog.Builder(
				this.context), this.context);
	}

	void replaceEmpress() {
		// 0 is the spinner placeholder, so nothing is written until a real person is picked.
		if (GameState.selectedPersonId == 0) {
			GameState.showMessage("要选择1个儿子。", "确定", new AlertDialog.Builder(this.context),
					this.context);
			return;
		}
		this.database = this.dao.openDatabase();
		// Only the officer row changes: slot 7 now points to the chosen person, and the previous
		// holder's person row is left as it was.
		this.database.execSQL("update officer set person_id="
				+ GameState.selectedPersonId + " where id=7");
		this.database.close();
		GameState.showMessage("太子已经替换为"
				+ this.dao.queryText("select name from person where id="
						+ GameState.selectedPersonId), "确定", new AlertDialog.Builder(
				this.context), this.context);
		GameState.refreshPending = true;
		loadConsorts();
	}

	public void loadConsorts() {

		// With one-slot arrays, the loop condition j < ids.length stops after the first row and
		// the adapter shows one cell.
		this.levels = new int[1];
		this.names = new String[1];
		this.prices = new int[1];
		this.ids = new int[1];
		this.database = this.dao.openDatabase();

		// Only wanghou rows with status 0 in GameState.currentProvince are read.
		String sql = "SELECT id,name FROM wanghou where status=0 and diqu='"
				+ GameState.currentProvince + "'";
		this.cursor = this.database.rawQuery(sql, null);
		int j = 0;
		String str;
		if (this.cursor.moveToFirst()) {
			do {
				str = this.cursor.getString(1);
				int i = this.cursor.getInt(0);
				// Every title comes from the shared provinceName, so all rows get the same title.
				this.titles[j] = (GameState.provinceName + "王后");
				this.names[j] = str;
				this.ids[j] = i;
				j++;
			} while (j < this.ids.length && this.cursor.moveToNext());
		}
		this.cursor.close();
		this.database.close();
		WifeAdapter gridAdapter = new WifeAdapter(this, this.context);
		setAdapter(gridAdapter);
	}
}
