/*
 * Shows eleven achievements in a grid and lets the player claim a one-time reward for the one at
 * GameState.selectedIndex. isLocked runs fresh database queries for an achievement id from 0 to
 * 10. refresh labels each title from that result and installs a RewardGridAdapter. claimReward
 * checks the lock and claimed state before adding 10000 to the attributes, and it records the
 * claim in skill row selectedIndex+1.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

public class AchievementGridView extends GridView {
	SQLiteDatabase db;
	/**
	 * Each of the three text arrays holds eleven entries, indexed by the achievement id that
	 * isLocked and claimReward use.
	 */
	String[] descriptions = { "\n征服全世界的国家", "\n招聘到全部的将领",
			"\n全部美女收入后宫", "\n儿女数量达到999个", "\n地方建筑数量2000个", "\n10大建设&发明完成",
			"\n三项技能60级", "\n获得全部科技", "\n学会国子监全部技能", "\n招聘到全部太监", "\n普通难度打败恶魔王" };
	String[] titles = { "天可汗皇帝", "武术皇帝", "魅力皇帝", "铁人皇帝", "内政皇帝", "建设皇帝",
			"练级皇帝", "科技皇帝", "智慧皇帝", "龙阳皇帝", "霹雳皇帝" };
	String[] details = { "\n除天国外的全部国家\n增加皇帝全部属性1万点",
			"\n包括神将，鬼将，海将都要招聘，\n斩首和炼制名将丹不影响评价\n增加皇帝全部属性1万点",
			"\n除了珠王圣母，不包括反叛女王\n斩首和送名将不影响评价\n增加皇帝全部属性1万点",
			"\n增加皇帝全部属性1万点", "\n增加皇帝全部属性1万点", "\n增加皇帝全部属性1万点",
			"\n增加皇帝全部属性1万点", "\n增加皇帝全部属性1万点", "\n增加皇帝全部属性1万点",
			"\n增加皇帝全部属性1万点", "\n增加皇帝全部属性1万点" };
	int[] states = new int[12];
	common.GameDatabase dbHelper = new common.GameDatabase();
	Context context;

	public AchievementGridView(Context context) {
		super(context);
		this.context = context;
		setClickable(true);
		setNumColumns(GridView.AUTO_FIT);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setHorizontalSpacing(10);
		setVerticalSpacing(10);
		setGravity(Gravity.CENTER);
		// Columns auto-fit at a fifth of the screen width, then stretch to fill the row.
		setColumnWidth(common.GameState.screenWidth / 5);
	}

	// 返回 true 表示该成就尚未达成
	Boolean isLocked(int id) {
		// Any id outside 0 to 10 matches no branch and stays locked.
		Boolean status = true;
		if (id == 0) {
			if (dbHelper.queryInt("select count(*) from province where status=2") == 0) {
				status = false;
			}
		} else if (id == 1) {
			if (dbHelper.queryInt("select count(*) from person where status=2") == 0) {
				status = false; // 将领都招降
			}
		} else if (id == 2) {
			// Up to seven remaining rows still count as done, so 7 unlocks and 8 does not.
			if (dbHelper.queryInt("select count(*) from gongzhu where status=0 and sex=0") <= 7) {
				status = false; // 美女都招降
			}
		} else if (id == 3) {
			// The test is strictly greater, so 999 children leave this locked and 1000 unlock it.
			if (dbHelper.queryInt("select count(*) from children") > 999) {
				status = false;
			}
		} else if (id == 4) {
			if (dbHelper.queryInt("select sum(js1+js2+js3+js4+js5+js6) from jianshe a,province b where a.en_name=b.en_name and b.status<>2") > 2000) {
				status = false;
			}
		} else if (id == 5) {
			// This needs exactly six rows with id above 4 at status 100, and
			// AlchemyView.craftLotus setting row 6 to 100 counts toward it.
			if (dbHelper.queryInt("select count(*) from teshujianzhu where status=100 and  id>4") == 6) {
				status = false;
			}
		} else if (id == 6) {
			if (dbHelper.queryInt("select count(*) from emperor where sword_class=60 and sex_class=60 and jun_class=60") == 1) {
				status = false;
			}
		} else if (id == 7) {
			// The huode value to match is twice checkKey(), and exactly 28 matching rows are
			// required.
			if (dbHelper.queryInt("select count(*) from keji where huode="
					+ common.GameState.checkKey() * 2) == 28) {
				status = false; // 获得全部科技
			}
		} else if (id == 8) {
			if (dbHelper.queryInt("select count(*) from skill where id>=11 and gongji=id*"
					+ common.GameState.checkKey()) == 15) {
				status = false; // 学会国子监全部技能
			}
		} else if (id == 9) {
			if (dbHelper.queryInt("select count(*) from taijian where status=0") == 0) {
				status = false; // 获得全部太监
			}
		} else if (id == 10) {
			int difficulty = dbHelper.queryInt("select nandu from game");
			int skill = dbHelper.queryInt("select army_skill from fuqi where id=2");
			// Both must hold: army_skill of fuqi row 2 equals -1 and nandu equals 2.
			if (skill == -1 && difficulty == 2) {
				status = false;
			}
		}
		return status;
	}

	Boolean showDialog(String content, String okName,
			String cancelName, AlertDialog.Builder builder) {
		MessageDialog message = new MessageDialog(context);
		message.setContent(2, content, okName, cancelName);

		PopupWindow window = new PopupWindow(message, common.GameState.screenWidth,
				common.GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(message, Gravity.CENTER, 0, 0);
		// OK gets a CloseAndRefreshListener and cancel a CloseListener, and both receive this grid
		// and the popup.
		message.okButton.setOnClickListener(new CloseAndRefreshListener(this,
				window));
		message.cancelButton.setOnClickListener(new CloseListener(this, window));

		return true;
	}

	// 领取当前选中成就的奖励
	void claimReward() {
		if (isLocked(common.GameState.selectedIndex)) {
			common.GameState.showMessage("没有满足奖励条件", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}

		// Achievement id n maps to skill row n+1, so id 0 checks row 1 and id 10 checks row 11.
		int status = dbHelper
				.queryInt("select baoji from skill where id="
						+ (common.GameState.selectedIndex + 1));
		if (status == 66) {
			common.GameState.showMessage("已经领过奖励了", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}

		db = dbHelper.openDatabase();
		db.execSQL("update skill set baoji=66 where id="
				+ (common.GameState.selectedIndex + 1)); // 领取奖励之后的标志是暴击为66；

		// 皇帝属性各加10000
		db.execSQL(common.GameState.getText(-7)
				+ "  base_wuzhi=base_wuzhi+10000,wuli=wuli+10000,zhili=zhili+10000,max_tili=max_tili+10000");
		// ck2 is recomputed after the +10000 step, so it uses the new values. For example, wuli
		// 5000, zhili 3000 and base_wuzhi 2000 become 15000, 13000 and 12000, giving
		// 45000+52000+24000 = 121000.
		db.execSQL(common.GameState.getText(-7)
				+ "  ck2=wuli*3+zhili*4+base_wuzhi*2");
		db.execSQL(common.GameState.getText(33));
		db.close();

		common.GameState.showMessage("皇帝全部属性增加10000点", "确定", new AlertDialog.Builder(
				context), context);
	}

	public void refresh() {
		// One isLocked call, with its queries, runs for each id from 0 to 10 before the adapter is
		// rebuilt from the labelled titles.
		for (int i = 0; i <= 10; i++) {
			if (isLocked(i)) {
				titles[i] = titles[i] + "（未获得）";
			} else {
				titles[i] = titles[i] + "（已获得）";
			}
		}

		setAdapter(new RewardGridAdapter(this, context));
	}

}
