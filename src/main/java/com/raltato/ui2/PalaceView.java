/*
 * Full-screen panel for one province's queen: refresh builds its buttons once, sets a portrait
 * background and picks which buttons to show from the keji and gongzhu tables for
 * GameState.currentProvince. Treaty actions read and write keji through GameDatabase: a trade
 * treaty needs youhao of at least 50, a defense treaty at least 150, and entering the room at
 * least 900. onLayout places each child by its view id, and when GameState.needsRefresh is set it
 * first runs refresh and then clears the flag. showPalaceRoom swaps every button out for the
 * MarriageView.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.io.File;
import java.io.InputStream;

public class PalaceView extends ViewGroup {

	/**
	 * Also marks lazy setup: refresh creates every child view and listener only while this is
	 * still null, so later calls reuse them.
	 */
	Button actionButton;
	Button cancelTreatiesButton;
	Button enterPalaceButton;
	GameDatabase gameDb;
	/**
	 * Shown in place of all buttons by showPalaceRoom; its id of -3 makes onLayout stretch it over
	 * the whole panel.
	 */
	MarriageView roomView;
	SQLiteDatabase db;
	String queenTitle;
	Context context;
	Button queenButton;
	/**
	 * Given id -2, which onLayout places across the top edge at its measured height.
	 */
	TreatyGallery treatyGallery;

	public PalaceView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Two-button popup sized to the whole screen and focusable; ok goes to PopupConfirmListener,
	 * cancel to PopupCloseListener, and the method always returns true.
	 */
	public Boolean showConfirmDialog(String content, String buttonText1,
			String buttonText2, AlertDialog.Builder dialog) {

		MessageDialog confirmDlg = new MessageDialog(context);
		confirmDlg.setContent(2, content, buttonText1, buttonText2);
		final PopupWindow window = new PopupWindow(confirmDlg,
				GameState.screenWidth, GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);

		window.showAtLocation(confirmDlg, Gravity.CENTER, 0, 0);
		confirmDlg.okButton.setOnClickListener(new PopupConfirmListener(this,
				window));
		confirmDlg.cancelButton.setOnClickListener(new PopupCloseListener(this,
				window));
		return true;
	}

	/**
	 * Button order matters: the ok button signs trade, the button labelled cancel signs defense,
	 * and only the third just closes the popup. Always returns true.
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
		treatyDlg.okButton.setOnClickListener(new PalaceTradeListener(this,
				window));
		treatyDlg.cancelButton.setOnClickListener(new PalaceDefenseListener(
				this, window));
		treatyDlg.thirdButton.setOnClickListener(new PalaceCancelListener(this,
				window));
		return true;
	}

	/**
	 * Reads youhao for the current province; 899 shows the refusal message, while 900 or more
	 * opens the room.
	 */
	void tryEnterPalace() {
		int s = gameDb
				.queryInt("select youhao from keji where guojia='"
						+ GameState.currentProvince + "'");
		if (s < 900)
			GameState.showMessage("友好要大于900才能进女王寝宫。", "确定",
					new android.app.AlertDialog.Builder(context), context);
		else
			showPalaceRoom();
	}

	/**
	 * An existing maoyi of 1 ends with a notice; otherwise youhao below 50 is refused and 50 or
	 * more sets maoyi to 1. TreatyGallery.signTrade repeats these checks.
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
			// The write goes through a connection opened and closed right here, while reads go
			// through gameDb.queryInt.
			db = gameDb.openDatabase();
			db.execSQL("update keji set maoyi=1 where guojia='"
					+ GameState.currentProvince + "'");
			db.close();
		}
	}

	/**
	 * Same flow as signTrade but for the tiaoyue column with a threshold of 150: youhao 149 is
	 * refused, 150 signs.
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

	/**
	 * Rebuilds the panel for the current province and can run repeatedly, because the children are
	 * created only on the first call and reattached on every call.
	 */
	public void refresh() {
		if (actionButton == null) {
			gameDb = new GameDatabase();
			treatyGallery = new TreatyGallery(context);
			treatyGallery.setId(-2);
			roomView = new MarriageView(context);
			roomView.setId(-3);
			actionButton = new IconButton(context, 22);
			actionButton.setOnClickListener(new ClearViewsListener(this));
			queenButton = new Button(context);
			queenButton.setId(1);
			queenButton.setBackgroundResource(R.drawable.button_3);
			// 0xffffffff is opaque white.
			queenButton.setTextColor(0xffffffff);
			queenButton.setTextSize(GameState.scaledTextSize(18));
			queenButton.setOnClickListener(new AllianceTreatyListener(this));
			enterPalaceButton = new Button(context);
			enterPalaceButton.setId(3);
			enterPalaceButton.setBackgroundResource(R.drawable.button_3);
			enterPalaceButton.setText("进入女王寝宫");
			enterPalaceButton.setTextColor(0xffffffff);
			enterPalaceButton.setTextSize(GameState.scaledTextSize(18));
			enterPalaceButton.setOnClickListener(new RefreshListener(this));
			cancelTreatiesButton = new Button(context);
			cancelTreatiesButton.setId(2);
			cancelTreatiesButton.setBackgroundResource(R.drawable.button_3);
			cancelTreatiesButton.setText("解除全部条约");
			cancelTreatiesButton.setTextColor(0xffffffff);
			cancelTreatiesButton.setTextSize(GameState.scaledTextSize(18));
			cancelTreatiesButton
					.setOnClickListener(new DissolveTreatyListener(this));
		}
		// 图片编号补足三位
		String imgTitle = "";
		// img_id of the gongzhu row with sex 2 for this province selects the portrait file.
		int state_id = gameDb
				.queryInt("select img_id from gongzhu where sex=2 and diqu='"
						+ GameState.currentProvince + "'");
		// Pads the number to three digits, e.g. 7 becomes "007", 42 becomes "042" and 123 stays
		// "123".
		if (state_id >= 10) {
			if (state_id >= 100)
				imgTitle = state_id + "";
			else
				imgTitle = "0" + state_id;
		} else {
			imgTitle = "00" + state_id;
		}
		try {
			// 优先使用外部存储中的图片，没有则从 assets 读取
			String ss = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/raltato/girl_fs" + imgTitle + ".hdcg";
			File file = new File(ss);
			// With no such file on external storage, the same name is opened from the app assets
			// instead; a missing asset throws into the catch below.
			if (!file.exists()) {
				ss = "girl_fs" + imgTitle + ".hdcg";
				AssetManager mngr = context.getAssets();
				InputStream is = mngr.open(ss);
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				Drawable drawable = new BitmapDrawable(bitmap);
				setBackgroundDrawable(drawable);
			} else {
				Drawable drawable = new BitmapDrawable(
						BitmapFactory.decodeFile(ss));
				setBackgroundDrawable(drawable);
			}
		} catch (Exception ex) {
			// Any exception while loading the portrait is only printed, and the rest of refresh
			// still runs.
			ex.printStackTrace();
		}
		// Clearing first drops the room view or the old button set left by an earlier call before
		// the current set is added.
		removeAllViews();
		// Counts keji rows for this province with either treaty signed; the dissolve button is
		// added only when at least one is.
		int s = gameDb
				.queryInt("select count(*) from keji where guojia='"
						+ GameState.currentProvince
						+ "' and (maoyi=1 or tiaoyue=1)");
		if (s > 0)
			addView(cancelTreatiesButton);
		addView(actionButton);
		addView(queenButton);
		String queen_name = gameDb
				.queryText("SELECT name FROM gongzhu where sex=2 and diqu='"
						+ GameState.currentProvince + "'");
		queenTitle = GameState.provinceName + "女王" + queen_name;
		queenButton.setText(queenTitle);
		// Added after queenButton on purpose: onLayout positions this button from
		// queenButton.getTop(), which is already set earlier in the same layout pass.
		addView(enterPalaceButton);
	}

	/**
	 * Resets youhao, maoyi and tiaoyue to 0 for the province, runs two more statements from
	 * GameState.getText, then reports success and refreshes; with no treaty left, the dissolve
	 * button is no longer added.
	 */
	void cancelAllTreaties() {
		db = gameDb.openDatabase();
		db.execSQL("update keji set youhao=0,maoyi=0,tiaoyue=0 where guojia='"
				+ GameState.currentProvince + "'");
		// Appends a division of shengwang by 5 to the statement text from getText(-7); e.g. 100
		// becomes 20.
		db.execSQL(GameState.getText(-7)
				+ "  shengwang=shengwang/5");
		db.execSQL(GameState.getText(33));
		db.close();
		GameState.showMessage("已解约成功！", "确定", new android.app.AlertDialog.Builder(
				context), context);
		refresh();
	}

	/**
	 * Swaps every palace button for the room view, then lets the room view set up its own content.
	 */
	void showPalaceRoom() {
		removeAllViews();
		addView(roomView);
		roomView.initViews();
	}

	/**
	 * Places each child by its id inside this panel's bounds; children whose id is not listed are
	 * skipped.
	 */
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Refreshing before the loop means the children iterated below are the freshly rebuilt
		// set.
		if (GameState.needsRefresh) {
			refresh();
			GameState.needsRefresh = false;
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			switch (view.getId()) {
			default:
				break;

			// Anchored to the bottom-right corner at its measured size.
			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(right - view.getMeasuredWidth(),
						bottom - view.getMeasuredHeight(), right, bottom);
				break;

			case -2:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(0, 0, right, view.getMeasuredHeight());
				break;

			// Both ids fill the whole panel.
			case -3:
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(0, 0, right, bottom);
				break;

			// Left edge at 10 and bottom 10 above queenButton's top; e.g. a top of 600 and height
			// 80 give bounds from 510 to 590.
			case 3:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(10, queenButton.getTop() - 10
						- view.getMeasuredHeight(), 10 + view.getMeasuredWidth(),
						queenButton.getTop() - 10);
				break;

			// Bottom-left corner, inset 10 from the left edge.
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(10, bottom - view.getMeasuredHeight(), 10
						+ view.getMeasuredWidth(), bottom);
				break;

			// Bottom row, starting 10 to the right of queenButton's right edge.
			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(queenButton.getRight() + 10, bottom
						- view.getMeasuredHeight(), queenButton.getRight() + 10
						+ view.getMeasuredWidth(), bottom);
				break;
			}
		}
	}
}
