/*
 * Gallery whose item clicks open a three-button treaty popup for GameState.currentProvince; the
 * chosen button signs a trade or defense treaty in the keji table or just closes. Item text comes
 * from the parallel titles and infos arrays, indexed by gallery position. The signing checks match
 * PalaceView's: a treaty already set is reported, otherwise youhao must reach 50 for trade or 150
 * for defense.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

public class TreatyGallery extends Gallery {

	/**
	 * Parallel arrays of fixed length 80; TreatyItemClickListener indexes titles and infos by
	 * position, so a position of 80 or more throws.
	 */
	int ids[] = new int[80];
	String infos[] = new String[80];
	int ratings[] = new int[80];
	int rewards[] = new int[80];
	String titles[] = new String[80];
	Context context;
	GameDatabase gameDb;
	SQLiteDatabase db;

	public TreatyGallery(Context context) {
		super(context);
		gameDb = new GameDatabase();
		this.context = context;
		setOnItemClickListener(new TreatyItemClickListener(this));
	}

	/**
	 * Button order matters: ok signs trade, the cancel-labelled button signs defense, the third
	 * only closes; always returns true.
	 */
	public Boolean showTreatyDialog(String title, String buttonText1,
			String buttonText2, String buttonText3, AlertDialog.Builder dialog,
			int contentType, String content) {

		MessageDialog treatyDlg = new MessageDialog(context);
		treatyDlg.setContentWithThird(3, content, buttonText1, buttonText2,
				buttonText3);
		final PopupWindow window = new PopupWindow(treatyDlg,
				GameState.screenWidth, GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(treatyDlg, Gravity.CENTER, 0, 0);
		treatyDlg.okButton.setOnClickListener(new TradeTreatyListener(this,
				window));
		treatyDlg.cancelButton.setOnClickListener(new DefenseTreatyListener(
				this, window));
		treatyDlg.thirdButton.setOnClickListener(new TreatyCancelListener(this,
				window));
		return true;
	}

	/**
	 * A maoyi of 1 ends with a notice; youhao 49 is refused, while 50 writes maoyi=1 through a
	 * connection opened and closed here.
	 */
	void signTrade() {
		if (gameDb
				.queryInt("select maoyi from keji where guojia='"
						+ GameState.currentProvince + "'") == 1) {
			GameState.showMessage("已经签约了。", "确定",
					new android.app.AlertDialog.Builder(context), context);
			return;
		}
		int s = gameDb
				.queryInt("select youhao from keji where guojia='"
						+ GameState.currentProvince + "'");
		if (s < 50)
			GameState.showMessage("友好要大于50。", "确定",
					new android.app.AlertDialog.Builder(context), context);
		else {
			db = gameDb.openDatabase();
			db.execSQL("update keji set maoyi=1 where guojia='"
					+ GameState.currentProvince + "'");
			db.close();
		}
	}

	/**
	 * Same flow as signTrade but for tiaoyue with a threshold of 150.
	 */
	void signDefense() {
		if (gameDb
				.queryInt("select tiaoyue from keji where guojia='"
						+ GameState.currentProvince + "'") == 1) {
			GameState.showMessage("已经签约了。", "确定",
					new android.app.AlertDialog.Builder(context), context);
			return;
		}
		int s = gameDb
				.queryInt("select youhao from keji where guojia='"
						+ GameState.currentProvince + "'");
		if (s < 150) {
			GameState.showMessage("友好要大于或等于150。", "确定",
					new android.app.AlertDialog.Builder(context), context);
		} else {
			db = gameDb.openDatabase();
			db.execSQL("update keji set tiaoyue=1 where guojia='"
					+ GameState.currentProvince + "'");
			db.close();
		}
	}
}
