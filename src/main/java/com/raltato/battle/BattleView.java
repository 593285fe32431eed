/*
 * Runs a turn-based battle on a 5 by 4 grid of 20 tile buttons, where units 0 to 5 are the
 * player's side, acting in index order, and units 6 to 11 are enemies. Tile clicks move the acting
 * unit or open the skill menu; a chosen attack sets ticking, the timer task posts six highlight
 * frames and a final message, and the handler calls takeTurn to apply damage. When the turn order
 * wraps to unit 0, living enemies in turn step beside an ally and counter-attack through the same
 * timed cycle. Victory writes rewards to the database; defeat or exit fires confirmButton.
 */
package com.raltato.battle;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.raltato.R;

import common.BattleUnit;
import common.DialogView;
import common.GameDatabase;
import common.GameState;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BattleView extends ViewGroup {
	/**
	 * Created in the constructor, so timer messages are handled on the thread that built this
	 * view.
	 */
	final Handler handler;
	BattleField grid;
	/**
	 * Indexed by tile id; entries above 6 are enemies, and clicks neither move onto nor attack a
	 * tile holding -100 or -1.
	 */
	int[] tileOwners;
	/**
	 * selectedTile is the tile the animation flashes and the attack redraws; attackerIndex is the
	 * ally an enemy counter-attack hits.
	 */
	int turnIndex, enemyIndex, attackerIndex, selectedTile;
	BattleUnit[] units;
	Context context;
	public Button confirmButton;
	SQLiteDatabase database;
	Button[] tiles = new Button[20];
	Timer timer = null;
	TimerTask tickTask;
	/**
	 * Shared by the timer thread and the UI thread; while true, tile clicks are ignored.
	 */
	Boolean ticking = false;
	/**
	 * tickCounter is the frame index 0 to 5; pendingAttack 1 makes the next takeTurn resolve an
	 * enemy counter-attack instead of an ally action.
	 */
	int tickCounter = 7, pendingAttack = 0;
	Random random = new Random();
	Message message;
	GameDatabase dbHelper = new GameDatabase();

	public BattleView(Context context) {
		super(context);
		this.grid = new BattleField();
		this.tickTask = new BattleTimerTask(this);
		this.handler = new BattleHandler(this);

		this.context = context;
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new Button(this.context);
			tiles[i].setId(i);
		}
	}

	/**
	 * Must run before any click, since it creates confirmButton and the tile listeners; it places
	 * the units from createUnits and restyles and re-adds every tile.
	 */
	public void setup() {
		confirmButton = new Button(context);
		// Set battle field background
		int bgPick = random.nextInt(4);
		if (bgPick == 0)
			this.setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bg_battle01));
		if (bgPick == 1)
			this.setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bg_battle02));
		if (bgPick == 2)
			this.setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bg_battle03));
		if (bgPick == 3)
			this.setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bg_battle04));
		// Start timer to highlight active unit
		if (timer == null) {
			// The null check matters because a TimerTask can be scheduled only once, so a repeated
			// setup keeps the running daemon timer.
			timer = new Timer(true);
			timer.schedule(tickTask, 100, 100);
		}
		// setup context needed for layout and battle
		this.pendingAttack = 0;
		// unit number (index + 1) standing on each tile, 0 for an empty tile
		this.tileOwners = new int[] { 7, 0, 0, 0, 2, 8, 11, 0, 1, 3, 9, 12, 0,
				5, 4, 10, 0, 0, 0, 6 };
		this.turnIndex = 0;
		this.units = grid.createUnits();
		// assign units to view
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].setBackgroundColor(0xE0000000);
			tiles[i].setTextSize(20);
			tiles[i].setTextColor(0xffffffff);
			tiles[i].setGravity(Gravity.LEFT);
			tiles[i].setText("");
			// check for units and initialize them
			if (tileOwners[i] > 0) {
				tiles[i].setBackgroundResource(units[tileOwners[i] - 1].imageRes);
				tiles[i].setText(units[tileOwners[i] - 1].name + "\n"
						+ units[tileOwners[i] - 1].life);
			} else if (tileOwners[i] == -100) {
				tiles[i].setBackgroundResource(R.drawable.baoxiang);
				tiles[i].setText("宝箱");
			} else if (tileOwners[i] != -1) {
				tiles[i].setBackgroundResource(R.drawable.diban);
			}
			tiles[i].setOnClickListener(new TileClickListener(this, i));
		}
		// Re-adding a button that still has a parent would throw, so the old children go first.
		this.removeAllViews();
		for (int i = 0; i < tiles.length; i++) {
			this.addView(tiles[i]);
		}
		refreshStats();
	}

	/**
	 * Column is id % 5 and row is id / 5, each cell r/5 wide and b/4 high: id 7 spans x 2r/5 to
	 * 3r/5 and y b/4 to b/2. Children with a negative id fill the whole area.
	 */
	@Override
	protected void onLayout(boolean c, int l, int t, int r, int b) {
		// layout positioning of elements in the battlefield
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View v = getChildAt(i);
			v.setVisibility(View.VISIBLE);
			v.measure(r - l, b - t);
			if (v.getId() < 0) {
				v.layout(0, 0, r, b);
			}
			for (int j = 0; j < 5; j++) {
				if (v.getId() == j) {
					v.layout(j % 5 * r / 5, 0, (1 + j % 5) * r / 5, b / 4);
					break;
				}
			}
			for (int j = 5; j < 10; j++) {
				if (v.getId() == j) {
					v.layout(j % 5 * r / 5, b / 4, (1 + j % 5) * r / 5, b * 2
							/ 4);
					break;
				}
			}
			for (int j = 10; j < 15; j++) {
				if (v.getId() == j) {
					v.layout(j % 5 * r / 5, b * 2 / 4, (1 + j % 5) * r / 5,
							b * 3 / 4);
					break;
				}
			}
			for (int j = 15; j < tiles.length; j++) {
				if (v.getId() == j) {
					v.layout(j % 5 * r / 5, b * 3 / 4, (1 + j % 5) * r / 5, b
							* 4 / 4);
					break;
				}
			}
		}
	}

	/**
	 * Only a tile among the acting unit's eight neighbours can be attacked: it becomes
	 * selectedTile, the enemy on it becomes enemyIndex, and the skill menu opens. Any other tile
	 * shows the clicked unit's stats instead. No damage happens here; it waits for takeTurn.
	 */
	void attackTile(int i) {
		// check for nearby enemy unit
		int attackPossible = 0;
		int neighbors[] = grid.neighbors(units[turnIndex].position);
		boolean canAttack = false;
		for (int j = 0; j <= 7; j++) {
			if (neighbors[j] == i) {
				canAttack = true;
			}
		}
		// if no enemy nearby, show up error dialog
		if (canAttack) {
			selectedTile = i;
			for (int j = 6; j <= 11; j++) {
				if (units[j].position == i) {
					enemyIndex = j;
					break;
				}
			}
		} else {
			GameState.showMessage(
					units[tileOwners[i] - 1].name + " 体力"
							+ units[tileOwners[i] - 1].life + "\n攻击"
							+ units[tileOwners[i] - 1].force + " 防御"
							+ units[tileOwners[i] - 1].strategy + "\n要靠近敌人才能攻击。",
					"确定", new AlertDialog.Builder(context), context);
			return;
		}
		// check if allied units are all dead
		for (int j = 5; j >= 0; j--) {
			if (units[j].life > 0) {
				attackPossible = 1;
				break;
			}
		}
		if (attackPossible == 0) {
			GameState.showMessage("战斗失败！", "确定", new AlertDialog.Builder(
					context), context);
			exitBattle();
			return;
		}
		showSkillMenu();
	}

	/**
	 * battleAction is set to -1 first, so EndDialogListener starts the attack only if a
	 * non-negative action was stored before the menu closed.
	 */
	void showSkillMenu() {
		GameState.battleAction = -1;
		// new popup to select skill
		ActionMenu menu = new ActionMenu(context);
		menu.setup();
		PopupWindow popupDialog = new PopupWindow(menu,// 要显示的View
				GameState.screenWidth, GameState.screenHeight, true);
		popupDialog.setAnimationStyle(android.R.anim.fade_in);
		popupDialog.showAtLocation(menu, Gravity.CENTER, 0, 0);
		menu.cancelButton.setOnClickListener(new EndDialogListener(this,
				popupDialog));
	}

	/**
	 * Each listener gets the popup so it can dismiss it: left exits, middle rests through
	 * skipTurn, right only closes.
	 */
	public void showDialog(String invesMessage, String button1, String button2,
			String button3) {
		DialogView view = new DialogView(context);
		view.showThreeOptions(invesMessage, button1, button2, button3);
		PopupWindow popupDialog = new PopupWindow(view, GameState.screenWidth,
				GameState.screenHeight, true);// 要显示的View
		popupDialog.setAnimationStyle(android.R.anim.fade_in);
		popupDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
		view.leftButton.setOnClickListener(new ExitListener(this, popupDialog));
		view.middleButton.setOnClickListener(new RestListener(this, popupDialog));
		view.rightButton.setOnClickListener(new CancelListener(this,
				popupDialog));
	}

	/**
	 * Runs once per frame with tickCounter 0 to 5, so both highlight arrays need six entries.
	 * Action 2 flashes the acting unit's tile, other actions flash selectedTile; removing and
	 * re-adding puts the tile last among the children so it draws on top.
	 */
	void highlightCurrent() {
		if (GameState.battleAction == 2) {
			tiles[units[turnIndex].position]
					.setBackgroundResource(GameState.unitHighlights[tickCounter]);
			this.removeView(tiles[units[turnIndex].position]);
			this.addView(tiles[units[turnIndex].position]);
		} else {
			tiles[selectedTile]
					.setBackgroundResource(GameState.tileHighlights[tickCounter]);
			this.removeView(tiles[selectedTile]);
			this.addView(tiles[selectedTile]);
		}
	}

	/**
	 * Moves the acting ally to the clicked empty tile, updating images, tileOwners and position
	 * together; turnIndex is unchanged, so the same unit still acts.
	 */
	void moveUnit(int tile) {
		// check if allied units are all dead
		int attackPossible = 0;
		for (int j = 5; j >= 0; j--) {
			if (units[j].life > 0) {
				attackPossible = 1;
				break;
			}
		}
		if (attackPossible == 0) {
			GameState.showMessage("战斗失败！", "确定", new AlertDialog.Builder(
					context), context);
			exitBattle();
			return;
		}
		tiles[tile].setBackgroundResource(units[turnIndex].imageRes);
		tiles[tile].setText(units[turnIndex].name + "\n力"
				+ units[turnIndex].life);
		int oldTile = units[turnIndex].position;
		tiles[oldTile].setBackgroundColor(0);
		tiles[oldTile].setText("");
		units[turnIndex].position = tile;
		tileOwners[tile] = turnIndex + 1;
		tileOwners[oldTile] = 0;
		refreshStats();
	}

	/**
	 * With pendingAttack 0 it applies the acting ally's battleAction and advances the turn,
	 * starting the enemy phase on wrap; with pendingAttack 1 it applies enemyIndex's
	 * counter-attack on attackerIndex and hands over to the next living enemy.
	 */
	void takeTurn() {
		// player attack unless an enemy attack is pending
		int stillActive = 0; // set when an enemy is still alive
		if (pendingAttack == 0) {
			if (GameState.battleAction == 2) {
				tiles[units[turnIndex].position]
						.setBackgroundResource(units[turnIndex].imageRes);
				tiles[units[turnIndex].position].setText(units[turnIndex].name
						+ "\n力" + units[turnIndex].life);
				int neighbors[] = grid.neighbors(units[turnIndex].position);
				for (int j = 0; j <= 7; j++) {
					if (neighbors[j] >= 0) {
						if (tileOwners[neighbors[j]] > 6) {
							// Example: force 10 against strategy 8 gives 12, then 9 or 16 after
							// scaling; the clamp to 0 comes after the scaling.
							int damage = units[turnIndex].force * 2
									- units[tileOwners[neighbors[j]] - 1].strategy;
							// 技能4满级时伤害增加，否则减少
							int recurGunPow = dbHelper
									.queryInt("select num from skill where id=4");
							if (recurGunPow != 100)
								damage = 3 * damage / 4;
							else
								damage = 4 * damage / 3;
							
							if (damage < 0)
								damage = 0;

							units[tileOwners[neighbors[j]] - 1].life = units[tileOwners[neighbors[j]] - 1].life
									- damage;
							// The dead enemy's tileOwners entry is cleared later by refreshStats.
							if (units[tileOwners[neighbors[j]] - 1].life <= 0) {
								units[tileOwners[neighbors[j]] - 1].life = 0;
								tiles[neighbors[j]].setText("");
								tiles[neighbors[j]].setBackgroundColor(0);
							} else {
								tiles[neighbors[j]]
										.setText(units[tileOwners[neighbors[j]] - 1].name
												+ "\n力"
												+ units[tileOwners[neighbors[j]] - 1].life);
							}
						}
					}
				}
			} else { // other unit to unit attack
				// handling single target
				int damage = units[turnIndex].force * 2
						- units[enemyIndex].strategy;
				if (GameState.battleAction == 1) {
					// Base 15 with a draw of 150 gives 15 * 150 / 300 = 7; the factor is always
					// below 1.
					damage = damage * random.nextInt(300) / 300;
				}
				if (GameState.battleAction == 3) {
					int charge = dbHelper
							.queryInt("select num from skill where id=5");
					// Action 3 also leaves the attacker three quarters of its life, rounded down:
					// 21 becomes 15.
					if (charge == 100)
						damage = damage * 3;
					else
						damage = damage * 2;
					// 自损
					units[turnIndex].life = units[turnIndex].life * 3 / 4;
					tiles[units[turnIndex].position].setText(units[turnIndex].name
							+ "\n力" + units[turnIndex].life);
				}
				if (GameState.battleAction == 4) {
					int charm = dbHelper
							.queryInt("select num from skill where id=6");
					// Action 4 kills the attacker and frees its tile; resetSelection refuses it
					// for unit 0.
					if (charm == 100)
						damage = damage * 8;
					else
						damage = damage * 5;
					units[turnIndex].life = 0;
					tiles[units[turnIndex].position].setText("");
					tiles[units[turnIndex].position].setBackgroundColor(0);
					tileOwners[units[turnIndex].position] = 0;
				}
				if (damage < 0)
					damage = 0;
				units[enemyIndex].life = units[enemyIndex].life - damage;
				if (units[enemyIndex].life < 0)
					units[enemyIndex].life = 0;
				if (units[enemyIndex].life > 0) {
					tiles[selectedTile]
							.setBackgroundResource(units[enemyIndex].imageRes);
					tiles[selectedTile].setText(units[enemyIndex].name + "\n力"
							+ units[enemyIndex].life);
				} else {
					tiles[selectedTile].setBackgroundColor(0);
					tiles[selectedTile].setText("");
					tileOwners[selectedTile] = 0;
				}
			}
			// The checks run in sequence, so several dead allies are skipped at once: from 2 with
			// units 3 and 4 dead, turnIndex ends at 5. 6 wraps to 0, and a dead unit 0 is skipped
			// by skipDeadTurn.
			turnIndex++;
			if (turnIndex == 1 && units[1].life == 0)
				turnIndex = 2;
			if (turnIndex == 2 && units[2].life == 0)
				turnIndex = 3;
			if (turnIndex == 3 && units[3].life == 0)
				turnIndex = 4;
			if (turnIndex == 4 && units[4].life == 0)
				turnIndex = 5;
			if (turnIndex == 5 && units[5].life == 0)
				turnIndex = 6;
			if (turnIndex == 6) {
				turnIndex = 0;
			}
			for (int j = 6; j <= 11; j++) {
				if (units[j].life > 0) {
					stillActive = 1;
					enemyIndex = j;
					break;
				}
			}
			// The enemy phase starts only after every ally has acted; later enemies follow from
			// the counter-attack branch.
			if (turnIndex == 0) {
				enemyMove();
				skipDeadTurn();
			}
			// check if enemy lose
			if (stillActive == 0) {
				finishBattle();
			}
		} else {
			// handle counter attack
			int damage = units[enemyIndex].force * 2
					- units[attackerIndex].strategy;
			if (damage < 0)
				damage = 0;
			units[attackerIndex].life = units[attackerIndex].life - damage;
			if (units[attackerIndex].life < 0)
				units[attackerIndex].life = 0;
			if (units[attackerIndex].life > 0) {
				tiles[selectedTile]
						.setBackgroundResource(units[attackerIndex].imageRes);
				tiles[selectedTile].setText(units[attackerIndex].name + "\n力"
						+ units[attackerIndex].life);
			} else {
				tiles[selectedTile].setBackgroundColor(0);
				tiles[selectedTile].setText("");
			}
			// When no enemy is left, ticking stays off and pendingAttack stays 1 until
			// resetSelection clears it.
			skipDeadTurn();
			nextEnemyMoves();
		}
		// Set before the enemy's frames run, so highlightCurrent flashes selectedTile, the ally
		// being hit, rather than the acting unit's tile.
		GameState.battleAction = 1;
		refreshStats();
	}

	/**
	 * Starts the timed attack: pendingAttack 0 makes takeTurn treat it as an ally action, the
	 * flashing tile's text is blanked, and tickCounter 0 with ticking yields six frames and then
	 * takeTurn.
	 */
	void resetSelection() {
		if (GameState.battleAction == 4 && turnIndex == 0) {
			GameState.showMessage("主角不能使用自杀攻击！", "确定", new AlertDialog.Builder(
					context), context);
			return;
		}
		pendingAttack = 0;
		if (GameState.battleAction == 2)
			tiles[units[turnIndex].position].setText("");
		else
			tiles[selectedTile].setText("");
		tickCounter = 0;
		ticking = true;
	}

	/**
	 * Whatever listener the outside code put on the public confirmButton decides what leaving
	 * does.
	 */
	void exitBattle() {
		confirmButton.performClick();
	}

	/**
	 * Stops at 5 even if that unit is dead, keeping turnIndex within the ally range.
	 */
	private void skipDeadTurn() {
		while (turnIndex < 5 && units[turnIndex].life == 0)
			turnIndex++;
	}

	// the next living enemy moves
	private void nextEnemyMoves() {
		// Starts after enemyIndex, so within one phase each enemy moves at most once.
		for (int j = enemyIndex + 1; j <= 11; j++) {
			if (units[j].life > 0) {
				enemyIndex = j;
				enemyMove();
				break;
			}
		}
	}

	/**
	 * Advances the turn like takeTurn but with no attack; it checks for living enemies first and
	 * ends the battle if none remain.
	 */
	void skipTurn() {
		int stillActive = 0;
		for (int j = 6; j <= 11; j++) {
			if (units[j].life > 0) {
				stillActive = 1;
				enemyIndex = j;
				break;
			}
		}
		if (stillActive == 0) {
			finishBattle();
		} else {
			turnIndex++;
			if (turnIndex == 1 && units[1].life == 0)
				turnIndex = 2;
			if (turnIndex == 2 && units[2].life == 0)
				turnIndex = 3;
			if (turnIndex == 3 && units[3].life == 0)
				turnIndex = 4;
			if (turnIndex == 4 && units[4].life == 0)
				turnIndex = 5;
			if (turnIndex == 5 && units[5].life == 0)
				turnIndex = 6;
			if (turnIndex == 6) {
				turnIndex = 0;
			}
			if (turnIndex == 0) {
				for (int j = 6; j <= 11; j++) {
					if (units[j].life > 0) {
						enemyIndex = j;
						enemyMove();
						break;
					}
				}
			}
			skipDeadTurn();
			refreshStats();
		}
	}

	/**
	 * Tries living allies from 5 down to 0 and their neighbours in order; the first tile that is
	 * free or is the enemy's own becomes destination, and that ally becomes attackerIndex. Tile 0
	 * doubles as the not-found value, so it is never chosen.
	 */
	void enemyMove() {
		if (units[enemyIndex].life == 0)
			return;
		int destination = 0;
		for (int i = 5; i >= 0; i--) {
			if (destination <= 0) {
				if (units[i].life > 0) {
					int[] neighbor = grid.neighbors(units[i].position);
					for (int j = 0; j <= 7; j++) {
						if (neighbor[j] > 0
								&& neighbor[j] < tiles.length
								&& (tileOwners[neighbor[j]] == 0 || neighbor[j] == units[enemyIndex].position)) {
							destination = neighbor[j];
							attackerIndex = i;
							break;
						}
					}
				}
			}
		}
		// If destination is the enemy's own tile, the entry is zeroed then set again, so the enemy
		// stays and still attacks.
		if (destination > 0) {
			tileOwners[units[enemyIndex].position] = 0;
			tileOwners[destination] = enemyIndex + 1;
			tiles[units[enemyIndex].position].setText("");
			tiles[units[enemyIndex].position].setBackgroundResource(R.drawable.diban);
			units[enemyIndex].position = destination;
			tiles[destination]
					.setBackgroundResource(units[enemyIndex].imageRes);
			tiles[destination].setText(units[enemyIndex].name + "\n力"
					+ units[enemyIndex].life);
			pendingAttack = 1;
			tiles[units[attackerIndex].position].setText("");
			selectedTile = units[attackerIndex].position;
			tickCounter = 0;
			ticking = true;
		} else {
			nextEnemyMoves(); // no free square: this enemy stays
		}
		return;
	}

	/**
	 * Ends the battle when all six allies are dead; otherwise redraws each occupied tile and frees
	 * tiles whose unit has 0 life.
	 */
	void refreshStats() {
		int stillActive = 0;
		for (int i = 5; i >= 0; i--) {
			if (units[i].life > 0) {
				stillActive = 1;
				break;
			}
		}
		if (stillActive == 0) {
			GameState.showMessage("战斗失败！", "确定", new AlertDialog.Builder(
					context), context);
			exitBattle();
		} else {
			for (int i = 0; i < tiles.length; i++) {
				if (tileOwners[i] > 0) {
					int unit = tileOwners[i] - 1;
					if (units[unit].life == 0) {
						tileOwners[i] = 0;
						tiles[units[unit].position].setBackgroundColor(0);
						tiles[units[unit].position].setText("");
					} else {
						tiles[units[unit].position]
								.setBackgroundResource(units[unit].imageRes);
						tiles[units[unit].position].setText(units[unit].name + "\n"
								+ units[unit].life);
					}
				}
			}
		}
	}

	/**
	 * Applies victory rewards in one database session, then shows a summary and leaves; the player
	 * row and each person the officer query returns gain rewardAmount * 100 experience.
	 */
	void finishBattle() {
		database = dbHelper.openDatabase();
		int jingyan = GameState.rewardAmount * 100;
		int sword_level = dbHelper.queryInt("select sword_class from "
				+ GameState.getText(14));
		// A level rises when stored plus gained experience reaches 2000 * level * level and the
		// level is below 60: level 3 needs 18000, so 17500 + 600 levels up and experience restarts
		// at 0, dropping the extra 100.
		if (dbHelper.queryInt("select sword_jingyan from "
				+ GameState.getText(14))
				+ jingyan >= 2000 * sword_level * sword_level
				&& sword_level < 60) {
			Toast.makeText(context, "你的武功升级了,\n最大体力也增加了10点。",
					Toast.LENGTH_LONG).show();
			database.execSQL("update " + GameState.getText(14)
					+ " set sword_jingyan=0,sword_class=sword_class+1,"
					+ "max_tili=max_tili+10,tili=tili+10");
			database.execSQL(GameState.getText(33));
		} else {
			database.execSQL("update " + GameState.getText(14)
					+ " set sword_jingyan=sword_jingyan+" + jingyan);
		}

		Cursor cursor = database
				.rawQuery(
						"SELECT b.id,b.sword_skill,b.sword_jingyan,b.name FROM officer a,person b where a.person_id=b.id and a.id in(43,44,28,46)",
						null);
		if (cursor.moveToFirst()) {

			do {
				int person_id = cursor.getInt(0);
				int sword_skill = cursor.getInt(1);
				int sword_jingyan = cursor.getInt(2);
				String personName = cursor.getString(3);
				if (person_id > 99) {
					personName = cursor.getString(3);
				}
				if (sword_jingyan + jingyan >= sword_skill * sword_skill * 2000
						&& sword_skill < 60) {
					database.execSQL(GameState.getText(-8)
							+ "  sword_jingyan=0,sword_skill=sword_skill+1,"
							+ "base_life=base_life+10,life=life+10 where id="
							+ person_id);
					Toast.makeText(context,
							personName + "的武功升级了,\n最大体力也增加了10点。",
							Toast.LENGTH_LONG).show();
				} else {
					database.execSQL(GameState.getText(-8)
							+ "  sword_jingyan=sword_jingyan+" + jingyan
							+ " where id=" + person_id);
				}

			} while (cursor.moveToNext());
		}
		cursor.close();

		database.execSQL("update " + GameState.getText(14)
				+ " set shengwang=shengwang+" + GameState.rewardAmount);
		database.execSQL("update game set money=money+"
				+ GameState.rewardSilver * 100000000);

		// Adds selectedLevel * 2 of danyao id 4, 5 or 6.
		int temp = random.nextInt(3) + 4;
		String danyaoName = dbHelper
				.queryText("select name from danyao where id=" + temp);
		database.execSQL("update danyao set num=num+" + GameState.selectedLevel * 2
				+ " where id=" + temp);
		database.execSQL("update danyao set shouming=num%7+num*num+"
				+ GameState.checkKey());

		database.execSQL(GameState.getText(121));
		database.execSQL(GameState.getText(33));
		database.execSQL(GameState.getText(34));
		database.execSQL(GameState.getText(-8) + "  ck=wisdom%22+base_wisdom%22+"
				+ "power%33+base_power%33+life%11+base_life%11");

		// techan holds 100 plus a level and is only raised here: techan 102 with selectedLevel 3
		// gives 2 < 3, so it becomes 103.
		int provinceState = dbHelper
				.queryInt("select techan from province where en_name='"
						+ GameState.currentProvince + "'") - 100;
		if (provinceState < 0)
			provinceState = 0;
		if (provinceState < GameState.selectedLevel) {
			database.execSQL("update province set techan="
					+ (GameState.selectedLevel + 100) + " where en_name='"
					+ GameState.currentProvince + "'");
		}

		database.close();
		GameState.showMessage("获得经验" + jingyan + "\n获得皇威" + GameState.rewardAmount
				+ "\n获得银两" + GameState.rewardSilver + "亿" + "\n获得"
				+ GameState.selectedLevel * 2 + "个" + danyaoName, "确定",
				new AlertDialog.Builder(context), context);
		exitBattle();
	}
}
