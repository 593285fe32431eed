/*
 * Runs a province's boss screen, whose collect, challenge and recruit actions read and write
 * SQLite tables through the shared helper and switch the panel's children between a button set and
 * a battle view. collect() and challenge() keep a per-turn flag in the army table for jinlong and
 * honglong, so each can happen once per turn there. Both battle paths set GameState.battleType
 * before showing battleView. setupViews() must run before either path, because it creates
 * battleView and the buttons that onLayout places by id.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import java.util.Random;

public class BattlePanel extends ViewGroup {
	/**
	 * Reassigned from helper.openDatabase() at the start of each action and again after each
	 * close.
	 */
	SQLiteDatabase database;
	Context context;
	Button collectButton;
	Button firstButton;
	Button recruitButton;
	Random random = new Random();
	com.raltato.cike.BattleView battleView;
	common.GameDatabase helper = new common.GameDatabase();

	public BattlePanel(Context context) {
		super(context);
		this.context = context;
		collectButton = new common.IconButton(this.context, 22);

	}

	/**
	 * Shows a full-screen, focusable MessageDialog in a fade-in popup, centred, and passes the
	 * popup to each of the three buttons' listeners; it always returns true.
	 */
	public Boolean showPopup(String text1, String text2, String text3,
			String text4, final AlertDialog.Builder alert) {
		MessageDialog ld = new MessageDialog(context);
		ld.setContentWithThird(3, text1, text2, text3, text4);
		final PopupWindow pw = new PopupWindow(ld, common.GameState.screenWidth,
				common.GameState.screenHeight, true);
		pw.setAnimationStyle(android.R.anim.fade_in);
		pw.showAtLocation(ld, Gravity.CENTER, 0, 0);

		ld.okButton.setOnClickListener(new ChoiceDismissListener(this, pw));

		ld.cancelButton.setOnClickListener(new ReturnClickListener(this, pw));

		ld.thirdButton.setOnClickListener(new DismissPopupListener(this, pw));
		return true;

	}

	/**
	 * Either starts an ambush battle (5 in 100 rolls) or adds one collected item, after the
	 * once-per-turn check.
	 */
	void collect() {
		database = helper.openDatabase();
		// For jinlong (army row 9) and honglong (row 8), a person_num of 1 means this turn's
		// collection is used. Otherwise the flag is set before the roll, so an ambush also uses up
		// the turn. Other provinces have no limit.
		if (common.GameState.currentProvince.equals("jinlong")) {
			if (helper
					.queryInt("select person_num from army where id=9") == 1) {
				common.GameState.showMessage("这个回合已经采集过了", "确定",
						new AlertDialog.Builder(context), context);
				database.close();
				return;
			} else {
				database.execSQL("update army set person_num=1 where id=9");
			}
		}

		if (common.GameState.currentProvince.equals("honglong")) {
			if (helper
					.queryInt("select person_num from army where id=8") == 1) {
				common.GameState.showMessage("这个回合已经采集过了", "确定",
						new AlertDialog.Builder(context), context);
				database.close();
				return;
			} else {
				database.execSQL("update army set person_num=1 where id=8");
			}
		}

		database.close();
		// 5% chance the beast notices the player and a battle starts
		if (random.nextInt(100) < 5) {
			common.GameState.showMessage("你被神兽发现了，被攻击。\n失败扣寿命200点。", "确定",
					new AlertDialog.Builder(context), context);
			// The 200 shouming is taken here, before the battle is fought, whatever its outcome.
			database = helper.openDatabase();
			database.execSQL(common.GameState.getText(-7)
					+ "  shouming=shouming-200");
			database.execSQL(common.GameState.getText(33));

			database.close();
			// The value -3 tells this ambush apart from the -2 set by challenge().
			common.GameState.battleType = -3;

			// battleView is only created in setupViews(), so that must have run first; removing
			// the buttons leaves the battle view as the only child.
			this.removeAllViews();
			this.addView(battleView);
			battleView.refresh();

		} else {
			int id = 43;
			// The quality is 6 or 7, as nextInt(2) gives 0 or 1.
			int num = random.nextInt(2) + 6;

			int roll = random.nextInt(9);

			// roll is 0 to 8. Values 0 to 4 pick item 42 (5 in 9), and 5 to 8 pick 43 (4 in 9).
			// The starting value 43 is always overwritten.
			if (roll < 5) {
				id = 42;
			} else {
				id = 43;
			}
			String text = helper
					.queryString("select name from shangdian  where id="
							+ id);
			common.GameState.showMessage("采集到1个" + common.GameState.levelText(num)
					+ text, "确定",
					new AlertDialog.Builder(context), context);

			database = helper.openDatabase();
			// The new item is stored with status 0 and person_id 0.
			database.execSQL("insert into baowu(shangdian_id,num,status,person_id) values("
					+ id + "," + num + ",0,0)");
			database.execSQL(common.GameState.getText(121));
			database.close();

		}

	}

	/**
	 * Uses the same once-per-turn check as collect(), with army rows 10 (jinlong) and 11
	 * (honglong). Past that check the battle always starts, and 400 shouming is taken up front.
	 */
	void challenge() {
		database = helper.openDatabase();
		if (common.GameState.currentProvince.equals("jinlong")) {
			if (helper
					.queryInt("select person_num from army where id=10") == 1) {
				common.GameState.showMessage("这个回合已经挑战过了", "确定",
						new AlertDialog.Builder(context), context);
				database.close();
				return;
			} else {
				database.execSQL("update army set person_num=1 where id=10");
			}

		}
		if (common.GameState.currentProvince.equals("honglong")) {
			if (helper
					.queryInt("select person_num from army where id=11") == 1) {
				common.GameState.showMessage("这个回合已经挑战过了", "确定",
						new AlertDialog.Builder(context), context);
				database.close();
				return;
			} else {
				database.execSQL("update army set person_num=1 where id=11");
			}
		}

		database.execSQL(common.GameState.getText(-7)
				+ "  shouming=shouming-400");
		database.execSQL(common.GameState.getText(33));

		database.close();
		common.GameState.battleType = -2;
		this.removeAllViews();
		this.addView(battleView);
		battleView.refresh();

	}

	/**
	 * Maps the province to its wanghou row: heilong 1, qilin 2, fenghuang 3, haiyao 4, honglong 5,
	 * jinlong 6, gulong 8. Any other province leaves i at 0.
	 */
	void recruit() {
		int i = 0;
		if (common.GameState.currentProvince.equals("heilong")) {
			i = 1;
		}
		if (common.GameState.currentProvince.equals("qilin")) {
			i = 2;
		}
		if (common.GameState.currentProvince.equals("fenghuang")) {
			i = 3;
		}
		if (common.GameState.currentProvince.equals("haiyao")) {
			i = 4;
		}
		if (common.GameState.currentProvince.equals("honglong")) {
			i = 5;
		}
		if (common.GameState.currentProvince.equals("jinlong")) {
			i = 6;
		}

		if (common.GameState.currentProvince.equals("gulong")) {
			i = 8;
		}

		// Recruiting is allowed only when the row's status is exactly 100.
		if (helper.queryInt("select status from wanghou where id=" + i) != 100) {
			common.GameState.showMessage("要先挑战获胜，才能招聘。", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		// A diqu of "ok", compared after trimming, marks this province's recruit as done, which is
		// set at the end of this method.
		String text = helper.queryText("select diqu from wanghou where id="
				+ i).trim();

		if (text.equals("ok")) {
			common.GameState.showMessage("已经招聘了。", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}

		database = helper.openDatabase();

		// Counts unequipped items with num 101, leaving out items 42, 43 and 55; at least ten are
		// needed.
		int count = helper
				.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)");
		if (count < 10) {
			common.GameState.showMessage("你没有10件未装备的鬼魂装备！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		// Consume 10 unequipped ghost items as the recruiting cost
		Cursor c = database
				.rawQuery(
						"select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,10",
						null);
		// The query is capped at ten rows, and each row is deleted by id. With count at 10 or
		// more, exactly ten items are used up.
		if (c.moveToFirst()) {
			do {
				int p = c.getInt(0);
				database.execSQL("delete from baowu where id=" + p);
			} while (c.moveToNext());

		}
		c.close();

		// Lowers wanghou row 17's status by 10, grants item 66 (num 102, fumo 5000), then marks
		// the province so a second recruit is refused.
		database.execSQL("update wanghou set status=status-10 where id=17");
		database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values(66,102,0,0,5000)");

		database.execSQL("update wanghou set diqu='ok' where id=" + i);

		database.execSQL(common.GameState.getText(121));

		common.GameState.showMessage("获得真正神兽坐骑1个。", "确定",
				new AlertDialog.Builder(context), context);
		database.close();
	}

	/**
	 * Builds the widgets once, then on each call resets the children to the three buttons and
	 * relabels them for the current province.
	 */
	public void setupViews() {
		// The ids 1, 2 and 3 set here are the keys onLayout's switch uses to place each view.
		if (firstButton == null) {
			firstButton = new Button(context);
			firstButton.setId(1);
			firstButton.setTextColor(Color.RED);
			firstButton.setTextSize(common.GameState.scaledTextSize(22));

			recruitButton = new Button(context);
			recruitButton.setId(3);
			recruitButton.setBackgroundResource(R.drawable.button_1);

			recruitButton.setTextColor(Color.WHITE);
			recruitButton.setTextSize(common.GameState.scaledTextSize(22));

			battleView = new com.raltato.cike.BattleView(context);
			battleView.setId(2);

			firstButton.setOnClickListener(new ShowSummonDialogListener(this));
			recruitButton.setOnClickListener(new SummonClickListener(this));

			collectButton.setOnClickListener(new ResetViewListener(this));

			// The drawable passes through the shared static field and is cleared right after use,
			// so that field does not keep holding it.
			common.GameState.backgroundDrawable = common.GameState.loadDrawable(context,
					R.drawable.bg_boss);

			this.setBackgroundDrawable(common.GameState.backgroundDrawable);
			common.GameState.backgroundDrawable = null;

		}

		// Removing all views drops battleView too, so this call also brings the screen back from a
		// battle.
		this.removeAllViews();

		addView(collectButton);
		addView(firstButton);
		addView(recruitButton);
		firstButton.setText("点击" + common.GameState.selectedCityName);
		recruitButton.setText("采集宝石");

		// Provinces without a branch of their own, such as jinlong and honglong, get shenshou_2.
		if (common.GameState.currentProvince.equals("fenghuang")) {
			firstButton.setBackgroundResource(R.drawable.shenshou_4);
		} else if (common.GameState.currentProvince.equals("haiyao")) {
			firstButton.setBackgroundResource(R.drawable.shenshou_5);
		} else if (common.GameState.currentProvince.equals("gulong")) {
			firstButton.setBackgroundResource(R.drawable.button_boss);
		} else if (common.GameState.currentProvince.equals("qilin")) {
			firstButton.setBackgroundResource(R.drawable.shenshou_3);
		} else {
			firstButton.setBackgroundResource(R.drawable.shenshou_2);
		}

	}

	/**
	 * A child whose id has no case here is never measured or laid out.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Once a battle ends, the flag makes the next layout pass rebuild the button screen and
		// then clear itself.
		if (common.GameState.battleOver) {
			this.setupViews();
			common.GameState.battleOver = false;
		}

		int n = this.getChildCount();
		for (int i = 0; i < n; i++) {
			View child = this.getChildAt(i);
			switch (child.getId()) {

			case 1:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// Centres the button on the panel. Example: with right 1080, bottom 1920 and a
				// 400×200 button, x = 540 − 200 = 340 and y = 960 − 100 = 860.
				int x = (right / 2 - child.getMeasuredWidth() / 2);
				int y = (bottom / 2 - child.getMeasuredHeight() / 2);
				child.layout(x, y, right / 2 + child.getMeasuredWidth() / 2, bottom / 2
						+ child.getMeasuredHeight() / 2);
				break;
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The button sits 10 pixels in from the left edge, flush with the bottom.
				child.layout(10, bottom - child.getMeasuredHeight(),
						10 + child.getMeasuredWidth(), bottom);
				break;
			// A child with id 1000 is pinned to the bottom-right corner at its measured size.
			case 1000:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(),
						bottom - child.getMeasuredHeight(), right, bottom);
				break;

			}
		}

	}

}
