/*
 * Builds the twelve units for a battle on a grid 5 cells wide and 4 rows deep, cells 0 to 19.
 * Slots 0 to 5 are the player's side, copied from the stored characters. Slots 6 to 11 are six
 * identical copies of the opponent whose id is GameState.selectedOpponent, read with four
 * single-column queries. neighbors() gives the eight cells around a cell and marks off-grid ones
 * as -1.
 */
package com.raltato.battle;

import com.raltato.R;

import common.BattleUnit;
import common.GameDatabase;
import common.GameState;

import java.util.Vector;

public class BattleField {

	/**
	 * Holds the character list read by the latest createUnits call.
	 */
	Vector<BattleUnit> units;
	String name;
	GameDatabase db = new GameDatabase();
	/**
	 * Indexed by selectedOpponent - 1, so only opponent ids 1 to 6 have an icon.
	 */
	int[] monsterIcons = new int[] {
			R.drawable.guaiwu01, R.drawable.guaiwu02, R.drawable.guaiwu03, 
			R.drawable.guaiwu04, R.drawable.guaiwu05, R.drawable.guaiwu06
	};

	/**
	 * Returns neighbours in the order NW, N, NE, W, E, SW, S, SE. For example, i=5 gives
	 * {-1,0,1,-1,6,-1,10,11}, and i=9 gives {3,4,-1,8,-1,13,14,-1}.
	 */
	public int[] neighbors(int i) {
		int[] result = {i - 6, i - 5, i - 4, i - 1, i + 1, i + 4, i + 5, i + 6};
		// first row
		if (i < 5) {
			result[0] = -1;
			result[1] = -1;
			result[2] = -1;
		}
		// last row
		if (i > 14) {
			result[5] = -1;
			result[6] = -1;
			result[7] = -1;
		}
		// first column
		if (i % 5 == 0) {
			result[0] = -1;
			result[3] = -1;
			result[5] = -1;
		}
		// last column
		if ((i + 1) % 5 == 0) {
			result[2] = -1;
			result[4] = -1;
			result[7] = -1;
		}
		return result;
	}

	/**
	 * The loaded list needs at least six entries: index 5 is the hero and indexes 0 to 4 are the
	 * guards. Player-side life is the stored value times 10. A guard with life 0 or less keeps
	 * BattleUnit's initial imageRes.
	 */
	public BattleUnit[] createUnits() {
		units = db.loadCharacters();
		// The fourth image appears twice, so the fifth guard is drawn like the fourth.
		int[] icon_ids = new int[]{
				R.drawable.huwei01,
				R.drawable.huwei02,
				R.drawable.huwei03,
				R.drawable.huwei04, 
				R.drawable.huwei04
		};
		
		BattleUnit[] result = new BattleUnit[12];
		
		result[0] = new BattleUnit();
		BattleUnit novel = units.get(5);
		result[0].imageRes = R.drawable.zhujiao;
		result[0].name = novel.name;
		// Player units take cells 4, 8, 9, 13, 14 and 19, all in columns 3 and 4. Opponents take
		// cells 0, 5, 10, 15, 6 and 11, all in columns 0 and 1.
		result[0].position = 8;
		result[0].force = novel.force;
		result[0].strategy = novel.strategy;
		result[0].life = novel.life * 10;

		result[1] = new BattleUnit();
		BattleUnit guard1 = units.get(0);
		if (guard1.life > 0) result[1].imageRes = icon_ids[0];
		result[1].position = 4;
		result[1].name = guard1.name;
		result[1].force = guard1.force;
		result[1].strategy = guard1.strategy;
		result[1].life = guard1.life * 10;
		
		result[2] = new BattleUnit();
		BattleUnit guard2 = units.get(1);
		if (guard2.life > 0) result[2].imageRes = icon_ids[1];
		result[2].position = 9;
		result[2].name = guard2.name;
		result[2].force = guard2.force;
		result[2].strategy = guard2.strategy;
		result[2].life = guard2.life * 10;
		
		result[3] = new BattleUnit();
		BattleUnit guard3 = units.get(2);
		if (guard3.life > 0) result[3].imageRes = icon_ids[2];
		result[3].position = 14;
		result[3].name = guard3.name;
		result[3].force = guard3.force;
		result[3].strategy = guard3.strategy;
		result[3].life = guard3.life * 10;

		result[4] = new BattleUnit();
		BattleUnit guard4 = units.get(3);
		if (guard4.life > 0) result[4].imageRes = icon_ids[3];
		result[4].position = 13;
		result[4].name = guard4.name;
		result[4].force = guard4.force;
		result[4].strategy = guard4.strategy;
		result[4].life = guard4.life * 10;

		result[5] = new BattleUnit();
		BattleUnit guard5 = units.get(4);
		if (guard5.life > 0) result[5].imageRes = icon_ids[4];
		result[5].position = 19;
		result[5].name = guard5.name;
		result[5].force = guard5.force;
		result[5].strategy = guard5.strategy;
		result[5].life = guard5.life * 10;

		int monsterIcon = monsterIcons[GameState.selectedOpponent -1];
		name = db.queryString("select name from guaiwu where id="
				+ GameState.selectedOpponent);
		// The stamina column is used directly as life, without the times-10 scaling used for the
		// player's side.
		int stamina = db.queryInt("select tili from guaiwu where id="
				+ GameState.selectedOpponent);
		int intelligence = db.queryInt("select zhili from guaiwu where id="
				+ GameState.selectedOpponent);
		int strength = db.queryInt("select wuli from guaiwu where id="
				+ GameState.selectedOpponent);
		// All six opponent units share one name, icon and set of stats.
		result[6] = new BattleUnit();
		result[6].name = name;
		result[6].imageRes = monsterIcon;
		result[6].position = 0;
		result[6].force = strength;
		result[6].strategy = intelligence;
		result[6].life = stamina;

		result[7] = new BattleUnit();
		result[7].name = name;
		result[7].imageRes = monsterIcon;
		result[7].position = 5;
		result[7].force = strength;
		result[7].strategy = intelligence;
		result[7].life = stamina;

		result[8] = new BattleUnit();
		result[8].name = name;
		result[8].imageRes = monsterIcon;
		result[8].position = 10;
		result[8].force = strength;
		result[8].strategy = intelligence;
		result[8].life = stamina;

		result[9] = new BattleUnit();
		result[9].name = name;
		result[9].imageRes = monsterIcon;
		result[9].position = 15;
		result[9].force = strength;
		result[9].strategy = intelligence;
		result[9].life = stamina;

		result[10] = new BattleUnit();
		result[10].name = name;
		result[10].imageRes = monsterIcon;
		result[10].position = 6;
		result[10].force = strength;
		result[10].strategy = intelligence;
		result[10].life = stamina;

		result[11] = new BattleUnit();
		result[11].name = name;
		result[11].imageRes = monsterIcon;
		result[11].position = 11;
		result[11].force = strength;
		result[11].strategy = intelligence;
		result[11].life = stamina;
		return result;
	}
}
