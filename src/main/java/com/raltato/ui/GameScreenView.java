/*
 * Builds and lays out a province screen. refreshScene creates the gallery, close button, rescue
 * button, background and battle views once, then rebuilds the child list from database state on
 * every call. onLayout drives this through GameState flags: it runs refreshScene when needsRefresh
 * is set and shows the background view when girlSelected is set, clearing each flag afterwards.
 * Children are placed by their view id, not by their measured size. The rescue path runs
 * RescueChildListener, then showConfirmPopup, then ConfirmEventListener, then triggerEventWin,
 * which can replace the screen with the battle view.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import com.raltato.hougong.GirlGallery;
import com.raltato.hougong.GirlView;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class GameScreenView extends ViewGroup {

	GirlGallery palaceView;
	GirlView backgroundView;
	BattleView2 eventView;
	Button rescueButton;
	Button confirmButton;
	Context context;
	/**
	 * Also used by RescueChildListener for its person queries.
	 */
	GameDatabase dbHelper = new GameDatabase();
	Random random = new Random();

	public GameScreenView(Context c) {
		super(c);
		context = c;
	}

	/**
	 * Shows a full-screen MessageDialog in a PopupWindow whose OK button leads to triggerEventWin
	 * and whose cancel button only dismisses it; the method always returns true.
	 */
	public Boolean showConfirmPopup(String message, String okText, String cancelText,
			AlertDialog.Builder dialog) {
		MessageDialog view = new MessageDialog(context);
		view.setContent(2, message, okText, cancelText);
		// The popup is sized to the whole screen from the GameState dimensions so it covers the
		// scene, and the final true makes it focusable.
		PopupWindow dialog3 = new PopupWindow(view, GameState.screenWidth,
				GameState.screenHeight, true);
		dialog3.setAnimationStyle(android.R.anim.fade_in);
		dialog3.showAtLocation(view, Gravity.CENTER, 0, 0);
		view.okButton.setOnClickListener(new ConfirmEventListener(this,
				dialog3));
		view.cancelButton
				.setOnClickListener(new CancelEventListener(this, dialog3));
		return true;
	}

	/**
	 * Sets GameState.listMode to 2 and creates the child views only on the first call, using
	 * confirmButton == null as the marker. It then re-adds the gallery and close button, adds the
	 * rescue button when the province has a pending person, and finally rolls the random event in
	 * triggerDoubleGirlEvent.
	 */
	public void refreshScene() {
		GameState.listMode = 2;
		if (confirmButton == null) {
			setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bgsz));
			backgroundView = new GirlView(context);
			// Id -1 makes onLayout stretch a view over the whole area, id 0 gets a 5-pixel top
			// gap, and id 1 is pinned to the bottom-left.
			backgroundView.setId(-1);
			eventView = new BattleView2(context);
			eventView.setId(-1);
			palaceView = new GirlGallery(context);
			palaceView.setId(0);
			confirmButton = new IconButton(context, 22);
			confirmButton.setOnClickListener(new CloseSceneListener(this));
			rescueButton = new Button(context);
			rescueButton.setId(1);
			rescueButton.setBackgroundResource(R.drawable.button_3);
			rescueButton.setText("救出儿子");
			rescueButton.setTextColor(Color.WHITE);
			rescueButton.setTextSize(GameState.scaledTextSize(18));
			rescueButton.setOnClickListener(new RescueChildListener(this));
		}
		// Children are re-added on every refresh, so each call starts from the gallery view
		// whatever was showing before.
		this.removeAllViews();
		this.addView(palaceView);
		palaceView.loadContent();
		this.addView(confirmButton);
		// The rescue button appears only when the province has status 2 and there is a person row
		// in this province whose id is above GameState.maxPersonId; its label names that person.
		int status = dbHelper.queryInt("select status from province where en_name='"
				+ GameState.currentProvince + "'");
		if (status == 2 && dbHelper
				.queryInt("select count(*) from person where id>"
						+ GameState.maxPersonId
						+ " and diqu='"
						+ GameState.currentProvince + "'") > 0) {
			String childname = dbHelper
					.queryText("select name from person where id>"
							+ GameState.maxPersonId + " and diqu='" + GameState.currentProvince
							+ "'");
			rescueButton.setText("救出" + childname);
			this.addView(rescueButton);
		}

		triggerDoubleGirlEvent();
	}

	void triggerDoubleGirlEvent() {
		int p1 = 0;
		if (GameState.getText(10).equals("ok")) {
			// 15% chance
			int i = random.nextInt(100);
			// Values 0 to 84 return early, so 15 of the 100 outcomes continue.
			if (i < 85) {
				return;
			}
			// eventState is reset as soon as the roll passes, even when fewer than two rows are
			// found below.
			GameState.eventState = 0;
			p1 = dbHelper
					.queryInt("select count(*) from gongzhu where sex=0 and diqu='"
							+ GameState.currentProvince + "'");
			// Two or more sex 0 gongzhu rows in the province are required; the second id is
			// queried with id greater than the first, so the two always differ.
			if (p1 >= 2) {
				GameState.firstGirlId = dbHelper
						.queryInt("select id from gongzhu where sex=0 and diqu='"
								+ GameState.currentProvince + "'");
				GameState.firstGirlName = dbHelper.queryString("select name from gongzhu where id="
						+ GameState.firstGirlId);
				GameState.secondGirlId = dbHelper
						.queryInt("select id from gongzhu where sex=0 and diqu='"
								+ GameState.currentProvince + "' and id>" + GameState.firstGirlId);
				GameState.secondGirlName = dbHelper
						.queryString("select name from gongzhu where id="
								+ GameState.secondGirlId);
				GameState.showMessage("你被公主" + GameState.firstGirlName + "和"
						+ GameState.secondGirlName + "发现了,\n被强行进入双女模式。"
						+ "\n战斗失败扣10%皇威。"
						+ "\n获胜有随机食谱奖励。", "确定",
						new AlertDialog.Builder(context), context);
				// The battle view replaces every child, and the shengwang cut through the prefix
				// from GameState.getText(-7) is written right after the battle starts, before any
				// outcome is known.
				this.removeAllViews();
				this.addView(eventView);
				eventView.startBattle(10);
				SQLiteDatabase db = dbHelper.openDatabase();
				db.execSQL(GameState.getText(-7)
						+ " shengwang=shengwang*9/10");
				db.execSQL(GameState.getText(33));
				db.close();
			}
		}

	}

	/**
	 * Replaces all children with the background GirlView and refreshes it; backgroundView exists
	 * only after refreshScene has run once.
	 */
	void showBackground() {
		this.removeAllViews();
		this.addView(backgroundView);
		backgroundView.refresh();
	}

	/**
	 * Works like the random event but counts only status 0 rows and changes no shengwang here;
	 * with fewer than two matches nothing happens and the current view stays.
	 */
	void triggerEventWin() {
		int p3 = dbHelper
				.queryInt("select count(*) from gongzhu where sex=0 and status=0 and diqu='"
						+ GameState.currentProvince + "'");
		if (p3 >= 2) {
			GameState.firstGirlId = dbHelper
					.queryInt("select id from gongzhu where sex=0 and status=0 and diqu='"
							+ GameState.currentProvince + "'");
			GameState.firstGirlName = dbHelper
					.queryString("select name from gongzhu where id="
							+ GameState.firstGirlId);
			GameState.secondGirlId = dbHelper
					.queryInt("select id from gongzhu where sex=0 and status=0 and diqu='"
							+ GameState.currentProvince + "' and id>" + GameState.firstGirlId);
			GameState.secondGirlName = dbHelper
					.queryString("select name from gongzhu where id="
							+ GameState.secondGirlId);
			GameState.showMessage("你被公主" + GameState.firstGirlName + "和"
					+ GameState.secondGirlName + "发现了,\n被强行进入双女模式。"
					+ "\n战斗失败扣25%皇威。"
					+ "\n获胜就救出儿子。", "确定",
					new AlertDialog.Builder(context), context);
			this.removeAllViews();
			this.addView(eventView);
			eventView.startBattle(20);
		}
	}

	/**
	 * Layout also serves as the refresh hook: the flags are checked and cleared before children
	 * are positioned, so changes made by refreshScene or showBackground are laid out in the same
	 * pass.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		if (GameState.needsRefresh) {
			refreshScene();
			GameState.needsRefresh = false;
		}
		if (GameState.girlSelected) {
			showBackground();
			GameState.girlSelected = false;
		}
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			final int childLeft = 0;
			final int childTop = 0;
			// Ids 0 and -1 fill the area, 1 sits bottom-left and 1000 bottom-right at measured
			// size; a child with any other id is not laid out.
			switch (child.getId()) {
			case 0:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(childLeft, childTop + 5, childLeft + r, b);
				break;
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(childLeft, childTop, childLeft + r, b);
				break;
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// For b=800 and a measured height of 60 the button spans from 740 to 800.
				child.layout(childLeft, childTop + (b - child.getMeasuredHeight()),
						childLeft + child.getMeasuredWidth(), b);
				break;
			case 1000:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(childLeft + (r - child.getMeasuredWidth()), childTop
						+ (b - child.getMeasuredHeight()), childLeft + r, b);
				break;
			}

		}
	}
}
