/*
 * Runs a round-based army battle between GameState.battleUnits and GameState.enemies. refresh
 * builds the views once and resets the per-battle state. A formation button calls setMode, which
 * freezes the buttons and shows the marker. stopScrolling fights one round with the chosen
 * formation, updates both lists, then either ends the battle or posts message 3 to the handler 100
 * ms later. endBattle writes the result to the database and shows it in a popup; the sides, the
 * round limit and the battle type are all shared through GameState.
 */
package com.raltato.battle5;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.BattleUnit;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Timer;
import java.util.Vector;

/**
 * 对阵：the army formation battle. The player's side (BattleListView) faces the enemy's side
 * (BattleListView2) row against row; each formation button drops the marker on itself and then
 * fights one round with that formation.
 */
public class SettingsView extends ViewGroup {

	/**
	 * Button labels; each index is also the mode passed to fight and the index into DAMAGE.
	 */
	static final String[] FORMATIONS = { "猛虎阵", "长蛇阵", "飞鹰阵", "飞龙在天", "蛇鹰缠绵", "龙虎交合" };
	// damage of each formation in tenths: 1, 1.2, 1.5, 3, 1 (no loss), 4
	static final int[] DAMAGE = { 10, 12, 15, 30, 10, 40 };
	/**
	 * Side, in pixels, of the square marker image drawn by placeMarker.
	 */
	static final int MARKER = 40;

	Context context;
	GameDatabase dbHelper;
	public IconButton closeButton;
	BattleListView playerList;
	BattleListView2 enemyList;
	TextView statusText;
	/**
	 * The six formation buttons, ids 10..15, which onLayout puts in the first six cells of the
	 * bottom row.
	 */
	Button[] itemViews = new Button[6];
	Button infoButton, retreatButton, retryButton;
	ImageView scrollView;
	Timer timer;
	final Handler handler = new ScrollHandler(this);
	Message message;
	/**
	 * Set by setMode and cleared by refresh and endBattle; while it is true, setMode and
	 * performAction ignore clicks. It is volatile because the Timer's background thread runs
	 * alongside the UI thread.
	 */
	volatile boolean scrolling = false;
	/**
	 * Marker steps since setMode reset it to 0; placeMarker lowers the marker 9 pixels per tick.
	 */
	int tick;
	/**
	 * Index into itemViews of the chosen formation, read by placeMarker and stopScrolling.
	 */
	int selectedIndex;
	boolean used;
	/**
	 * Set by endBattle and cleared by refresh; once it is set, no formation, 龙虎交合 or retreat is
	 * accepted.
	 */
	boolean over;
	/**
	 * Rounds fought in this battle, compared with GameState.maxRounds in stopScrolling.
	 */
	int rounds;
	/**
	 * Sum of the player's troops when refresh ran; endBattle subtracts the current sum from it to
	 * get the loss.
	 */
	long startTroops;

	public SettingsView(Context context) {
		super(context);
		this.context = context;
	}

	Button newButton(String text, int id) {
		Button button = new Button(context);
		button.setBackgroundResource(R.drawable.button_1);
		button.setTextColor(Color.WHITE);
		button.setTextSize(GameState.scaledTextSize(16));
		button.setText(text);
		button.setId(id);
		return button;
	}

	/** Builds the two sides from the tables for GameState.battleType and shows the board. */
	public void refresh() {
		// closeButton is null only before the first call, so the views, the database helper and
		// the timer are created once and reused by every later refresh and retry.
		if (closeButton == null) {
			dbHelper = new GameDatabase();
			closeButton = new IconButton(context, 22);
			playerList = new BattleListView(context);
			playerList.setId(1);
			enemyList = new BattleListView2(context);
			enemyList.setId(2);
			statusText = new TextView(context);
			statusText.setId(3);
			statusText.setTextColor(Color.WHITE);
			statusText.setTextSize(GameState.scaledTextSize(18));
			for (int i = 0; i < itemViews.length; i++) {
				itemViews[i] = newButton(FORMATIONS[i], 10 + i);
			}
			itemViews[0].setOnClickListener(new ResetClickListener(this));
			itemViews[1].setOnClickListener(new ModeOneClickListener(this));
			itemViews[2].setOnClickListener(new ModeTwoClickListener(this));
			itemViews[3].setOnClickListener(new ModeThreeClickListener(this));
			itemViews[4].setOnClickListener(new ModeFourClickListener(this));
			itemViews[5].setOnClickListener(new UsedCheckClickListener(this));
			infoButton = newButton("阵法", 16);
			infoButton.setOnClickListener(new FormationInfoClickListener(this));
			retreatButton = newButton("撤退", 17);
			retreatButton.setOnClickListener(new ActionClickListener(this));
			retryButton = newButton("再战", 18);
			retryButton.setOnClickListener(new RetryClickListener(this));
			scrollView = new ImageView(context);
			scrollView.setId(20);
			scrollView.setImageResource(R.drawable.mingjiang_52);
			setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bgsz));
			timer = new Timer(true);
			// A daemon Timer runs ScrollTimerTask every 50 ms, after a 50 ms delay, for as long as
			// it is not cancelled.
			timer.schedule(new ScrollTimerTask(this), 50, 50);
		}
		// The per-battle state is reset on every call, including a retry.
		scrolling = false;
		used = false;
		over = false;
		rounds = 0;
		selectedIndex = 0;
		playerList.reload();
		enemyList.reload();
		// Taken after both lists reload, so on a retry the losses count from that moment, not from
		// the first battle.
		startTroops = troops(GameState.battleUnits);
		// Rebuilding the children drops the marker and the retry button, which are added only
		// while needed, and makes every formation clickable again.
		removeAllViews();
		addView(playerList);
		addView(enemyList);
		addView(statusText);
		for (Button b : itemViews) {
			b.setClickable(true);
			addView(b);
		}
		addView(infoButton);
		addView(retreatButton);
		addView(closeButton);
		showStatus();
	}

	/**
	 * Adds up a side's troops into a long.
	 */
	static long troops(Vector<BattleUnit> side) {
		long sum = 0;
		for (BattleUnit u : side) {
			sum += u.troops;
		}
		return sum;
	}

	void showStatus() {
		// Shown in units of 万 with integer division, e.g. 125000 troops shows as 12万.
		statusText.setText("第" + (rounds + 1) + "回合  我军" + troops(GameState.battleUnits) / 10000
				+ "万  敌军" + troops(GameState.enemies) / 10000 + "万");
	}

	/** Drops the marker on formation mode; the round is fought when it lands (stopScrolling). */
	void setMode(int mode) {
		// Clicks are ignored while a marker is moving or after the battle has ended.
		if (scrolling || over) {
			return;
		}
		selectedIndex = mode;
		tick = 0;
		// Every formation stays frozen until finishScroll, so a second click cannot change
		// selectedIndex in the middle of a round.
		for (Button b : itemViews) {
			b.setClickable(false);
		}
		// Removing before adding keeps a single copy and makes the marker the last child, so it is
		// drawn above the buttons.
		removeView(scrollView);
		addView(scrollView);
		placeMarker();
		scrolling = true;
	}

	/** 龙虎交合: once a battle, for an emperor who learned it from 阎王. */
	void startBattle() {
		// Only an emperor whose skill4 equals three times GameState.checkKey() may use it;
		// otherwise a message is shown and nothing else changes.
		if (dbHelper.queryInt("select skill4 from emperor") != GameState.checkKey() * 3) {
			GameState.showMessage("你还没有学会龙虎交合！", "确定", new AlertDialog.Builder(context), context);
		} else if (!scrolling && !over) {
			// Mode 5 strikes with 40 tenths, four times the base rate.
			used = true;
			setMode(5);
		}
	}

	void placeMarker() {
		View item = itemViews[selectedIndex];
		// The marker's bottom starts 20 pixels above the button's top and falls 9 pixels per tick.
		// A button top of 420 gives a marker spanning 360..400 at tick 0 and 396..436 at tick 4.
		int bottom = item.getTop() - 20 + tick * 9;
		// Centres the 40-pixel marker horizontally over the chosen button.
		int left = item.getLeft() + (item.getWidth() - MARKER) / 2;
		scrollView.layout(left, bottom - MARKER, left + MARKER, bottom);
	}

	void keepScrolling() {
		placeMarker();
	}

	/**
	 * Fights the round once, counts it, refreshes both lists and the status line, then decides how
	 * the battle continues.
	 */
	void stopScrolling() {
		fight(selectedIndex);
		rounds++;
		playerList.refreshAdapter();
		enemyList.resetAdapter();
		showStatus();
		// The enemy check comes first, so a round that empties both sides counts as a win.
		if (troops(GameState.enemies) == 0) {
			endBattle(true);
		} else if (troops(GameState.battleUnits) == 0 || rounds >= GameState.maxRounds) {
			endBattle(false);
		} else {
			// Otherwise the battle goes on: message 3 goes to the ScrollHandler 100 ms later.
			message = new Message();
			message.what = 3;
			handler.sendMessageDelayed(message, 100);
		}
	}

	/**
	 * Takes the marker away and makes the formations clickable again for the next round.
	 */
	void finishScroll() {
		removeView(scrollView);
		for (Button b : itemViews) {
			b.setClickable(true);
		}
	}

	/** One round: the player's rows strike first, then the enemy rows still standing strike back. */
	static void fight(int mode) {
		Vector<BattleUnit> mine = GameState.battleUnits;
		Vector<BattleUnit> theirs = GameState.enemies;
		// Row i of the player's side attacks the enemy in row i, or the first enemy still standing
		// once that one has fallen.
		for (int i = 0; i < mine.size(); i++) {
			BattleUnit target = opponent(theirs, i);
			// A unit with no troops does not attack, and nothing more happens once every enemy is
			// gone.
			if (mine.get(i).troops > 0 && target != null) {
				target.troops -= damage(mine.get(i), target, DAMAGE[mode]);
			}
		}
		// 蛇鹰缠绵: no loss this round
		if (mode == 4) {
			return;
		}
		// The counterattack runs after the player's strike, so enemies wiped out in the first loop
		// do not strike back; each enemy hits at the base rate of 10 tenths.
		for (int i = 0; i < theirs.size(); i++) {
			BattleUnit target = opponent(mine, i);
			if (theirs.get(i).troops > 0 && target != null) {
				target.troops -= damage(theirs.get(i), target, 10);
			}
		}
	}

	/** The unit in the same row, or the first one still standing. */
	static BattleUnit opponent(Vector<BattleUnit> side, int row) {
		// A row beyond the side's size, or a fallen unit, falls back to the first unit that still
		// has troops; null means the whole side is gone.
		if (row < side.size() && side.get(row).troops > 0) {
			return side.get(row);
		}
		for (BattleUnit u : side) {
			if (u.troops > 0) {
				return u;
			}
		}
		return null;
	}

	/** Troops the defender loses: a tenth of the attacker's troops by force against strategy, skill and formation. */
	static int damage(BattleUnit attacker, BattleUnit defender, int tenths) {
		// The long cast keeps troops times force within range, max(1, …) prevents a division by
		// zero, and every step truncates. Troops 10000, force 80, defender strategy 20, skillLevel
		// 0 and 10 tenths give 800000/100 = 8000, then 8000*100/100 = 8000, then 8000*10/100 =
		// 800.
		long loss = (long) attacker.troops * attacker.force / Math.max(1, attacker.force + defender.strategy)
				* (100 + attacker.skillLevel) / 100 * tenths / 100;
		// Capped at the defender's troops, so the subtraction in fight never drives troops below
		// zero.
		return (int) Math.min(loss, defender.troops);
	}

	/** 撤退 */
	void performAction() {
		// Retreat is refused while a round is running or after the end, as setMode refuses it.
		if (scrolling || over) {
			return;
		}
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, "你确认撤退吗？\n撤退就是战败。", GameState.getText(-1), GameState.getText(-2));
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new PopupConfirmClickListener(this, popup));
		dialog.cancelButton.setOnClickListener(new PopupDismissClickListener(this, popup));
	}

	/**
	 * A confirmed retreat ends the battle as a defeat, as the prompt says.
	 */
	void confirmPopup() {
		endBattle(false);
	}

	/** 再战: after a lost battle, fight again with what is left. */
	void retry() {
		// refresh resets the rounds and the flags and takes startTroops anew.
		refresh();
	}

	/** Writes the outcome: the troops lost come off game.army, a win frees or takes the city or ends the mission. */
	void endBattle(boolean won) {
		// over is set first, so no click can start a round while the result is written and shown.
		over = true;
		scrolling = false;
		removeView(scrollView);
		// Troops lost in this battle. For example, 200000 at the start and 150000 now gives 50000,
		// shown as 5万.
		long lost = startTroops - troops(GameState.battleUnits);
		String text;
		SQLiteDatabase database = dbHelper.openDatabase();
		// Only battle types 0 and below charge the loss to the army column, which max(…, 0) keeps
		// from going negative; missions (types above 0) cost no army.
		if (GameState.battleType <= 0 && lost > 0) {
			database.execSQL(GameState.getText(-6) + "army=max(army-" + lost + ",0)");
		}
		if (!won) {
			text = "战败！\n损失兵力" + lost / 10000 + "万。";
		} else if (GameState.battleType == 0) {
			// Type 0 is a relieved siege: the province's status is set to 1.
			database.execSQL("update province set status=1 where en_name='" + GameState.currentProvince + "'");
			text = "你打败了" + GameState.besiegerName + "，\n" + GameState.selectedCityName + "解围了！";
		} else if (GameState.battleType == -1) {
			database.execSQL("update province set status=1 where en_name='" + GameState.currentProvince + "'");
			database.execSQL(GameState.getText(-7) + "shengwang=shengwang+3000");
			database.execSQL(GameState.getText(33));
			text = "你占领了" + GameState.selectedCityName + "，\n获得3000皇威。";
			// Looks for a person whose status equals GameState.checkKey() and who holds no office
			// yet; only a positive id is made governor of the taken province.
			int governor = dbHelper.queryInt("select id from person where status=" + GameState.checkKey()
					+ " and id not in(select person_id from officer)");
			if (governor > 0) {
				database.execSQL("insert into officer(name,person_id,status,p_id) values('"
						+ GameState.selectedCityName + "太守'," + governor + ",0,"
						+ dbHelper.queryInt("select id from province where en_name='" + GameState.currentProvince + "'") + ")");
				text += "\n" + dbHelper.queryText("select name from person where id=" + governor) + "成为太守。";
			}
		} else if (GameState.battleType > 0) {
			// 任务: 歼灭土匪/乱匪/山贼/叛军 give 5/10/15/20 声望, 100..400 皇威, 1..4 军事训练
			int task = dbHelper.queryInt("select master from army where id=1") + 1;
			// task is master plus 1, so master 2 gives task 3: 15 province 声望, 300 皇威 and 3
			// jun_jingyan.
			database.execSQL("update province set shengwang=shengwang+" + task * 5
					+ " where id=(select types from army where id=1)");
			// ck is recomputed for every province as the integer mean of the seven columns.
			database.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
			database.execSQL(GameState.getText(-7) + "shengwang=shengwang+" + task * 100 + ",jun_jingyan=jun_jingyan+" + task);
			database.execSQL(GameState.getText(33));
			// master is set to 20 once the reward has been written.
			database.execSQL("update army set master=20 where id=1");
			text = "任务完成！\n获得" + task * 5 + "声望，" + task * 100 + "皇威，" + task + "军事训练。";
		} else {
			text = "胜利！";
		}
		database.close();
		// Only a lost battle offers 再战; its id, 18, puts it in the last cell of the bottom row.
		if (!won) {
			addView(retryButton);
		}
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(1, text, GameState.getText(-1), "");
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		// The result popup's ok button gets PopupModeClickListener with mode 0.
		dialog.okButton.setOnClickListener(new PopupModeClickListener(this, popup, 0));
	}

	/** After the result: the formations leave the board; the lists, 再战 (if lost) and 返回 stay. */
	void clearMode() {
		selectedIndex = 0;
		for (Button b : itemViews) {
			removeView(b);
		}
		removeView(retreatButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		// The bottom row is split into nine equal cells for ids 10..18. A width of 900 gives cells
		// of 100, so 阵法 (id 16) spans 600..700.
		int cell = width / 9;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.measure(width, height);
			int id = v.getId();
			// Id 1, the player's side, takes the left half and id 2 the right half, from 40 pixels
			// below the top to 70 above the bottom.
			if (id == 1) {
				v.layout(0, 40, width / 2, height - 70);
			} else if (id == 2) {
				v.layout(width / 2, 40, width, height - 70);
			} else if (id == 3) {
				// The status text sits in the top-left corner at its measured size.
				v.layout(10, 5, 10 + v.getMeasuredWidth(), 5 + v.getMeasuredHeight());
			} else if (id >= 10 && id <= 18) {
				v.layout((id - 10) * cell, height - 60, (id - 9) * cell, height);
			} else if (id == 20) {
				// The marker is positioned from its button and tick, not from the frame computed
				// here.
				placeMarker();
			} else if (id == 1000) {
				// The child with id 1000 is pinned to the top-right corner at its measured size.
				v.layout(width - v.getMeasuredWidth(), 0, width, v.getMeasuredHeight());
			}
		}
	}
}
