package com.raltato.cike;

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

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/** The shared duel: the player's six fighters (RecordListView) against the six enemies that BattleListView
 *  picks for GameState.battleType, one pair at a time. An attack button sends the sword down onto itself
 *  (AutoScrollTask, MessageHandler); when it lands the round is fought (onReached), then the next one (updateRound). */
public class BattleView extends ViewGroup {

	/**
	 * Indexed by attack 0..4; each button's id is 10 plus its index.
	 */
	static final String[] ATTACK_NAMES = { "普通攻击", "全力一击", "愤怒一击", "会心一击", "完美防御" };
	// damage in percent of an attack; the special ones (1..3) land only in swordSkill out of 100 tries
	static final int[] ATTACK_RATES = { 100, 120, 150, 300, 0 };

	Context context;
	GameDatabase helper;
	SQLiteDatabase database;
	Random random = new Random();
	BattleListView enemyList;
	RecordListView playerList;
	TextView statusText;
	Button[] targets = new Button[5];
	Button helpButton, itemButton, bribeButton;
	public Button closeButton;
	ImageView movingView;
	MessageDialog dialog;
	Timer timer;
	/**
	 * A TimerTask can be scheduled only once, so this one is scheduled on the first refresh only.
	 */
	TimerTask task = new AutoScrollTask(this);
	final Handler handler = new MessageHandler(this);
	Message message;
	boolean running = false;
	boolean itemUsed;
	boolean over;
	int tick;
	int targetIndex;
	/**
	 * -1 means no attack is waiting; onReached then does nothing.
	 */
	int attack = -1;
	int round;
	int playerIndex, enemyIndex;

	public BattleView(Context context) {
		super(context);
		this.context = context;
	}

	// the start: new enemies for GameState.battleType, the player's side from the tables, round 0
	public void refresh() {
		// closeButton marks the first call: views, timer and task are made once.
		if (closeButton == null) {
			helper = new GameDatabase();
			enemyList = new BattleListView(context);
			enemyList.setId(1);
			playerList = new RecordListView(context);
			playerList.setId(2);
			statusText = new TextView(context);
			statusText.setId(3);
			statusText.setTextColor(Color.WHITE);
			statusText.setTextSize(GameState.scaledTextSize(18));
			for (int i = 0; i < 5; i++) {
				targets[i] = newButton(ATTACK_NAMES[i], 10 + i);
			}
			targets[0].setOnClickListener(new Option0ClickListener(this));
			targets[1].setOnClickListener(new Option1ClickListener(this));
			targets[2].setOnClickListener(new Option2ClickListener(this));
			targets[3].setOnClickListener(new Option3ClickListener(this));
			targets[4].setOnClickListener(new Option4ClickListener(this));
			helpButton = newButton("招式说明", 15);
			helpButton.setOnClickListener(new SkillHelpListener(this));
			itemButton = newButton("用名将丹", 16);
			itemButton.setOnClickListener(new UseItemListener(this));
			bribeButton = newButton("贿赂", 17);
			closeButton = new IconButton(context, 22);
			movingView = new ImageView(context);
			movingView.setId(20);
			movingView.setImageResource(R.drawable.jian);
			timer = new Timer(true);
			timer.schedule(task, 50, 50);
			// The drawable passes through GameState and is cleared at once, so no reference stays
			// there.
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bg_battle01);
			setBackgroundDrawable(GameState.backgroundDrawable);
			GameState.backgroundDrawable = null;
		}
		// callers that show the battle in a PopupWindow put their own listener on the close button
		closeButton.setOnClickListener(new ActionClickListener(this));
		// Type 0 is the assassin, every other type the robbers.
		if (GameState.battleType == 0) {
			bribeButton.setText("贿赂刺客");
			bribeButton.setOnClickListener(new AssassinConfirmListener(this));
		} else {
			bribeButton.setText("贿赂抢劫者");
			bribeButton.setOnClickListener(new BanditConfirmListener(this));
		}
		enemyList.reload();
		playerList.init();
		round = 0;
		attack = -1;
		running = false;
		over = false;
		itemUsed = false;
		removeAllViews();
		addView(enemyList);
		addView(playerList);
		addView(statusText);
		for (int i = 0; i < 5; i++) {
			targets[i].setClickable(true);
			addView(targets[i]);
		}
		addView(helpButton);
		addView(itemButton);
		// The bribe button shows only for types 0 and -7.
		if (GameState.battleType == 0 || GameState.battleType == -7) {
			addView(bribeButton);
		}
		addView(closeButton);
		// First standing unit on each side, or -1 when none.
		playerIndex = nextAlive(GameState.characterList, 0);
		enemyIndex = nextAlive(GameState.enemies, 0);
		// No standing enemy ends the battle at once as a win.
		if (enemyIndex < 0) {
			finish(true, "没有敌人。");
		} else {
			showRound("");
		}
	}

	Button newButton(String text, int id) {
		Button button = new Button(context);
		button.setId(id);
		button.setBackgroundResource(R.drawable.button_3);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setTextSize(GameState.scaledTextSize(16));
		return button;
	}

	/**
	 * Starts at from itself, so a unit still standing keeps fighting; -1 when none are left.
	 */
	static int nextAlive(Vector<BattleUnit> units, int from) {
		for (int i = from; i < units.size(); i++) {
			if (units.get(i).life > 0) {
				return i;
			}
		}
		return -1;
	}

	// the loss of a strike of force at rate percent against defence
	static int damage(int force, int rate, int defence) {
		// Twice the rated force less defence, never below 0: force 50, rate 150, defence 40 give
		// 75, 150, then 110.
		int loss = force * rate / 100 * 2 - defence;
		return loss < 0 ? 0 : loss;
	}

	void showRound(String text) {
		statusText.setText("第" + (round + 1) + "回合  " + GameState.characterList.get(playerIndex).name
				+ " 对 " + GameState.enemies.get(enemyIndex).name + "\n" + text);
	}

	// an attack button: the sword starts to fall onto it
	void chooseAttack(int i) {
		// One attack at a time, and none after the end.
		if (running || over) {
			return;
		}
		targetIndex = i;
		// targetIndex places the sword in onLayout; attack waits for onReached.
		attack = i;
		tick = 0;
		for (int j = 0; j < 5; j++) {
			targets[j].setClickable(false);
		}
		running = true;
		// Removed then re-added: a view with a parent cannot be added again, and adding requests
		// the layout that places the sword.
		moveStep();
	}

	void moveStep() {
		removeView(movingView);
		addView(movingView);
	}

	// the sword has landed: the player's fighter strikes first, then the enemy strikes back if still standing
	void onReached() {
		// A landing with no attack waiting is ignored.
		if (attack < 0) {
			return;
		}
		running = false;
		BattleUnit player = GameState.characterList.get(playerIndex);
		BattleUnit enemy = GameState.enemies.get(enemyIndex);
		int chosen = attack;
		// Cleared at once, so a second call for the same fall does nothing.
		attack = -1;
		// Counted for every attack, 完美防御 included.
		round++;
		String text;
		if (chosen == 4) {
			text = player.name + ATTACK_NAMES[4] + "，双方没有损失。";
		} else {
			int rate = ATTACK_RATES[chosen];
			// Special attacks hit only swordSkill times in 100; a miss does no damage but the
			// enemy still strikes back.
			if (chosen > 0 && random.nextInt(100) >= player.swordSkill) {
				rate = 0;
			}
			int loss = rate == 0 ? 0 : damage(player.force, rate, enemy.strategy);
			enemy.life -= loss;
			// Floored at 0 so nextAlive skips a fallen unit.
			if (enemy.life < 0) {
				enemy.life = 0;
			}
			text = player.name + ATTACK_NAMES[chosen] + (rate == 0 ? "落空。" : "，" + enemy.name + "损失" + loss + "。");
			if (enemy.life > 0) {
				// 愤怒一击 halves the player's defence against the counter.
				int defence = chosen == 2 ? player.strategy / 2 : player.strategy;
				// The enemy's 绝学 strikes at 150 with skillRate in 100, else at 100.
				int enemyRate = random.nextInt(100) < enemy.skillRate ? 150 : 100;
				loss = damage(enemy.force, enemyRate, defence);
				player.life -= loss;
				if (player.life < 0) {
					player.life = 0;
				}
				text += "\n" + enemy.name + (enemyRate > 100 ? "使出绝学" : "反击") + "，" + player.name + "损失" + loss + "。";
			}
		}
		// Searched from the current index, so a fighter still standing faces the next round.
		int nextPlayer = nextAlive(GameState.characterList, playerIndex);
		int nextEnemy = nextAlive(GameState.enemies, enemyIndex);
		// Enemies first: a round that fells both last units is a win.
		if (nextEnemy < 0) {
			finish(true, text);
		} else if (nextPlayer < 0 || round >= GameState.maxRounds) {
			// Running out of rounds counts as a loss.
			finish(false, text);
		} else {
			playerIndex = nextPlayer;
			enemyIndex = nextEnemy;
			showRound(text);
			// The next round comes as message 3, 100 ms later.
			message = new Message();
			message.what = 3;
			handler.sendMessageDelayed(message, 100);
		}
	}

	// the next round: the sword goes, the lists show the new strength, the attacks can be chosen again
	void updateRound() {
		removeView(movingView);
		enemyList.resetAdapter();
		playerList.reload();
		for (int i = 0; i < 5; i++) {
			targets[i].setClickable(true);
		}
	}

	// the battle is over: only the lists, the text and the close button stay
	void reset() {
		// over blocks chooseAttack, useItem and proceed from here on.
		running = false;
		over = true;
		attack = -1;
		removeView(movingView);
		for (int i = 0; i < 5; i++) {
			removeView(targets[i]);
		}
		removeView(helpButton);
		removeView(itemButton);
		removeView(bribeButton);
		enemyList.resetAdapter();
		playerList.reload();
	}

	// writes what the battle decided, by battle type
	void finish(boolean won, String text) {
		// reset comes first, so over is already true while the tables are written.
		reset();
		database = helper.openDatabase();
		if (won) {
			text += "\n战斗胜利！";
			if (GameState.battleType > 0 && GameState.battleType < 25) {
				// a mission of ui2.TaskListView: army id=1 holds the city (types) and the task (master, 4..7 for duels)
				int task = helper.queryInt("select master from army where id=1") - 3;
				// master 5 gives task 2: 10 声望, 200 皇威 and 2 武功训练.
				database.execSQL("update province set shengwang=shengwang+" + task * 5
						+ " where id=(select types from army where id=1)");
				database.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
				database.execSQL(GameState.getText(-7) + " shengwang=shengwang+" + task * 100 + ",skill3=skill3+" + task);
				database.execSQL(GameState.getText(33));
				database.execSQL("update army set master=20 where id=1");
				text += "\n获得" + task * 5 + "城市声望，" + task * 100 + "皇威，" + task + "武功训练。";
			} else if (GameState.battleType == -5) {
				// the tribute to heaven ends and the given consorts come back
				database.execSQL("update fuqi set sword_skill=-1 where id=2");
				database.execSQL(GameState.getText(-5) + " status=1 where status=13");
				// shangdian_id is 1..9 at random.
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
						+ (random.nextInt(9) + 1) + ",100,0,0,0)");
				database.execSQL(GameState.getText(121));
				text += "\n不再需要进贡，救回了进贡的妃子，\n获得天帝装备1件。";
			} else if (GameState.battleType == -14) {
				// ui4.MainLayout: the seduced consort comes back and the general who took her is captured
				database.execSQL(GameState.getText(-5) + " status=1 where id=" + GameState.gongzhuId);
				database.execSQL(GameState.getText(-8) + " status=5 where id=" + GameState.opponentId);
				text += "\n抢回了妃子，俘虏了" + GameState.opponentName + "。";
			} else if (GameState.battleType == -15) {
				database.execSQL("update wanghou set status=10 where id=12");
				text += "\n龙王被打败了，不再有海啸。";
			} else if (GameState.battleType == -2) {
				// a lair's beast beaten: battle2's recruit (BossView, BattlePanel, SummonView) needs its wanghou row at 100
				database.execSQL("update wanghou set status=100 where id=" + (java.util.Arrays.asList("heilong", "qilin",
						"fenghuang", "haiyao", "honglong", "jinlong", "kulouwang", "gulong").indexOf(GameState.currentProvince) + 1));
			} else if (GameState.battleType == -8) {
				// the beauty chased by the beast is saved: battle2.BossView offers to propose
				GameState.marriagePending = true;
			}
		} else {
			text += "\n战斗失败！";
			if (GameState.battleType == 0) {
				database.execSQL(GameState.getText(-7) + " shouming=shouming*9/10");
				database.execSQL(GameState.getText(33));
				text += "\n寿命减少10%。";
			} else if (GameState.battleType == -7) {
				// the prisoner of the raid escapes home
				if (GameState.rescueType == 1) {
					database.execSQL(GameState.getText(-5) + " status=0 where id=" + GameState.selectedId);
				} else {
					database.execSQL(GameState.getText(-8) + " status=2 where id=" + GameState.selectedId);
				}
				text += "\n犯人逃跑了。";
			}
			// a lost battle leaves no battle type behind (ui.MainScreen reads -10 as "武大 beaten")
			GameState.battleType = 0;
		}
		// One handle for every write above, closed before the message shows.
		database.close();
		statusText.setText(text);
		GameState.showMessage(text, "确定", new AlertDialog.Builder(context), context);
	}

	// a battle closed unfinished (its popup dismissed or its screen left) is not won
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// finish sets over, so only an unfinished battle clears the type.
		if (!over)
			GameState.battleType = 0;
	}

	// the close button of a battle shown inside another screen
	void performAction() {
		// Neither ends the battle nor writes the tables; over stays as it was.
		GameState.battleOver = true;
		removeAllViews();
	}

	void useItem() {
		if (over) {
			return;
		}
		// Checked before the database is opened, so nothing changes when none are left.
		if (helper.queryInt("select num from danyao where id=7") < 1) {
			GameState.showMessage("没有名将丹。", "确定", new AlertDialog.Builder(context), context);
			return;
		}
		database = helper.openDatabase();
		database.execSQL("update danyao set num=num-1 where id=7");
		// Uses num after the decrement: num 3 gives 3+9, plus checkKey.
		database.execSQL("update danyao set shouming=num%7+num*num+" + GameState.checkKey());
		database.close();
		itemUsed = true;
		BattleUnit player = GameState.characterList.get(playerIndex);
		player.life = player.maxLife;
		playerList.reload();
		showRound(player.name + "服下名将丹，体力全满。");
	}

	public Boolean showAssassinBribe(String text, String ok, String cancel, AlertDialog.Builder builder) {
		// showConfirm sets dialog, so cancel is bound to this popup's buttons.
		PopupWindow popup = showConfirm(text, ok, cancel);
		dialog.cancelButton.setOnClickListener(new PopupDismissListener(this, popup));
		return true;
	}

	public Boolean showBanditBribe(String text, String ok, String cancel, AlertDialog.Builder builder) {
		PopupWindow popup = showConfirm(text, ok, cancel);
		dialog.cancelButton.setOnClickListener(new CloseDialogListener(this, popup));
		return true;
	}

	PopupWindow showConfirm(String text, String ok, String cancel) {
		dialog = new MessageDialog(context);
		dialog.setContent(2, text, ok, cancel);
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		// OK goes to PopupActionListener with 0 for both bribes; only cancel differs.
		dialog.okButton.setOnClickListener(new PopupActionListener(this, popup, 0));
		return popup;
	}

	// a bribe was agreed: the assassin takes an unequipped 神器 (grade 6), the robbers 20 gold bars (shangdian 18)
	void proceed() {
		if (over) {
			return;
		}
		String sql;
		if (GameState.battleType == 0) {
			// Grade 6, unequipped, with three shangdian ids left out; 0 means none found.
			int id = helper.queryInt("select id from baowu where num=6 and status=0 and person_id=0 and shangdian_id not in(42,43,55)");
			if (id == 0) {
				GameState.showMessage("你没有未装备的神器装备！", "确定", new AlertDialog.Builder(context), context);
				return;
			}
			sql = "delete from baowu where id=" + id;
		} else {
			// At least 20 bars are needed; limit 0,20 deletes exactly 20.
			if (helper.queryInt("select count(*) from baowu where shangdian_id=18") < 20) {
				GameState.showMessage("你没有20个金条！", "确定", new AlertDialog.Builder(context), context);
				return;
			}
			sql = "delete from baowu where id in(select id from baowu where shangdian_id=18 limit 0,20)";
		}
		database = helper.openDatabase();
		database.execSQL(sql);
		database.close();
		// Ends as a win; types 0 and -7 have no win branch, so only the bribe is written.
		finish(true, "贿赂成功，敌人退走了。");
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// First pass: the status text sets top, the tallest bottom-row child sets bottom.
		int top = 0;
		int bottom = b - t;
		int x = 5;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int id = child.getId();
			if (id == 3) {
				child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.AT_MOST));
				child.layout(0, 0, r - l, child.getMeasuredHeight());
				top = child.getMeasuredHeight();
			} else if (id >= 10 && id <= 17 || id == 1000) {
				child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.AT_MOST));
				// Height 480 and a 60-high button end the lists at 420.
				if (bottom > b - t - child.getMeasuredHeight()) {
					bottom = b - t - child.getMeasuredHeight();
				}
			}
		}
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case 1:
			case 2:
				// The lists share the band between top and bottom: id 1 on the right half, id 2 on
				// the left.
				child.measure(MeasureSpec.makeMeasureSpec((r - l) / 2, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
				int left = child.getId() == 1 ? (r - l) / 2 : 0;
				child.layout(left, top, left + (r - l) / 2, bottom);
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				// Left to right from x 5 with 5-pixel gaps, in child order.
				child.layout(x, b - t - child.getMeasuredHeight(), x + child.getMeasuredWidth(), b - t);
				x += child.getMeasuredWidth() + 5;
				break;
			case 1000:
				// Id 1000 goes to the bottom right.
				child.layout(r - l - child.getMeasuredWidth(), b - t - child.getMeasuredHeight(), r - l, b - t);
				break;
			case 20:
				child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.AT_MOST));
				View target = targets[targetIndex];
				// The sword's bottom starts at the button's top and falls 9 pixels a tick: tick 4
				// ends 36 below.
				int swordBottom = target.getTop() + tick * 9;
				child.layout(target.getLeft(), swordBottom - child.getMeasuredHeight(),
						target.getLeft() + child.getMeasuredWidth(), swordBottom);
				break;
			}
		}
	}
}
