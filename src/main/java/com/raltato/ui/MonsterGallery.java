/*
 * Shows six arena opponents in a gallery and runs the challenge flow for the one tapped. A tap
 * stores a 1-based index and opens a confirmation popup. Confirming calls fight, which needs at
 * least 5 reputation in the current province, deducts it, sets reward and battle fields in
 * GameState, and opens a BattleView popup. initMonsters rebuilds the per-monster arrays, with
 * stats that grow with the square of the position, and installs a new adapter each time.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.battle.BattleView;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class MonsterGallery extends Gallery {
	int[] images;
	String[] monsterNames;
	String[] names;
	String[] descriptions;
	int[] baseValues;
	int[] martialValues;
	int[] wisdomValues;
	int[] strengthValues;
	int[] rewardValues;
	int[] coinValues;
	int selectedIndex;
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;
	Context context;
	Random random = new Random();

	public MonsterGallery(Context context) {
		super(context);
		this.context = context;
		// images and monsterNames are fixed at six entries; initMonsters loops exactly six times
		// and reads monsterNames by index.
		images = new int[6];
		images[0] = R.drawable.guaiwu01;
		images[1] = R.drawable.guaiwu02;
		images[2] = R.drawable.guaiwu03;
		images[3] = R.drawable.guaiwu04;
		images[4] = R.drawable.guaiwu05;
		images[5] = R.drawable.guaiwu06;

		monsterNames = new String[6];
		monsterNames[0] = "狼妖";
		monsterNames[1] = "虎妖";
		monsterNames[2] = "熊妖";
		monsterNames[3] = "双头妖";
		monsterNames[4] = "青龙";
		monsterNames[5] = "黑龙";

		setOnItemClickListener(new ItemClickListener(this));

	}

	/**
	 * Always returns true. The popup covers the full screen and takes focus; its ok button leads
	 * to fight and its cancel button only closes it.
	 */
	public Boolean showDialog(String title, String ok, String cancel,
			AlertDialog.Builder dialog) {
		MessageDialog msgPopup = new MessageDialog(context);
		msgPopup.setContent(2, title, ok, cancel);
		PopupWindow popupWindow = new PopupWindow(msgPopup,
				GameState.screenWidth, GameState.screenHeight, true);
		popupWindow
				.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(msgPopup, Gravity.CENTER, 0, 0);
		msgPopup.okButton.setOnClickListener(new FightClickListener(this,
				popupWindow));
		msgPopup.cancelButton.setOnClickListener(new CancelClickListener(this,
				popupWindow));
		return true;

	}

	void fight() {

		// With less than 5 reputation only a message is shown, and no state changes.
		if (dbHelper
				.queryInt("select shengwang from province where en_name='"
						+ GameState.currentProvince + "'") < 5) {
			GameState.showMessage(GameState.provinceName + "的城市声望不足5点！", "确定",
					new AlertDialog.Builder(context), context);
		} else {
			database = dbHelper.openDatabase();

			// Sets xuqiu to 100 and takes 5 reputation in one statement, with the province bound
			// as a parameter.
			database.execSQL("update province set xuqiu=100,shengwang=shengwang-5 where en_name=?",
					new Object[] { GameState.currentProvince });
			database.close();
			// For index n the rewards are 500·n² and 3·n; e.g. the third monster gives 4500 and 9,
			// matching what initMonsters shows at position 2.
			GameState.rewardAmount = 500 * selectedIndex * selectedIndex;
			GameState.rewardSilver = 3 * selectedIndex;
			GameState.inBattle=true;
			initMonsters();
			GameState.selectedOpponent = selectedIndex;
			GameState.selectedLevel = selectedIndex;
			// These GameState fields are all set before showStatus, so they are in place when the
			// BattleView is built and set up.
			GameState.battleType = -16;
			showStatus();
		}

	}

	void showStatus() {
		BattleView battleView = new BattleView(context);
		battleView.setup();
		PopupWindow popupWindow = new PopupWindow(battleView,
				GameState.screenWidth, GameState.screenHeight, true);
		popupWindow
				.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(battleView, Gravity.CENTER, 0, 0);
		// Clicking the battle view's confirm button only dismisses this popup.
		battleView.confirmButton.setOnClickListener(new CloseClickListener(this,
				popupWindow));

	}

	public void initMonsters() {

		baseValues = new int[6];

		names = new String[6];
		martialValues = new int[6];
		wisdomValues = new int[6];
		strengthValues = new int[6];
		descriptions = new String[6];
		rewardValues = new int[6];

		coinValues = new int[6];
		for (int i = 0; i < 6; i++) {
			// Each stat equals 5000·(i+1)², so it runs from 5000 for the first monster to 180000
			// for the sixth.
			int strength = (i + 1) * 5000 * (i + 1);
			int wisdom = (i + 1) * 5000 * (i + 1);
			int martial = (i + 1) * 5000 * (i + 1);
			int reward = 500 * (i + 1) * (i + 1);
			int coins = 3 * (i + 1);
			String name = monsterNames[i];
			descriptions[i] = name + "\n智" + wisdom + " 武"
					+ martial + " 体力" + strength + "\n奖励：" + reward
					+ "皇威  " + coins + "亿银";

			names[i] = name;

			martialValues[i] = martial;
			wisdomValues[i] = wisdom;
			strengthValues[i] = strength;
			// A random value from 136 to 165, drawn anew on each call. The array's length also
			// sets the adapter's item count.
			baseValues[i] = random.nextInt(30) + 136;

			rewardValues[i] = reward;

			coinValues[i] = coins;
		}

		// A new adapter is set on every call so the gallery shows the rebuilt arrays.
		this.setAdapter(new MonsterAdapter(this, context));

	}

}
