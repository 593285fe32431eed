package com.raltato.battle;

import com.raltato.R;

import common.BattleUnit;
import common.GameDatabase;
import common.Globals;

import java.util.Vector;

public class BattleField {

	Vector<BattleUnit> units;
	String name;
	GameDatabase db = new GameDatabase();
	int[] monsterIcons = new int[] {
			R.drawable.guaiwu01, R.drawable.guaiwu02, R.drawable.guaiwu03, 
			R.drawable.guaiwu04, R.drawable.guaiwu05, R.drawable.guaiwu06
	};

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

	public BattleUnit[] createUnits() {
		units = db.loadCharacters();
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
		result[0].icon = R.drawable.zhujiao;
		result[0].name = novel.name;
		result[0].position = 8;
		result[0].strength = novel.strength;
		result[0].intelligence = novel.intelligence;
		result[0].stamina = novel.stamina * 10;

		result[1] = new BattleUnit();
		BattleUnit guard1 = units.get(0);
		if (guard1.stamina > 0) result[1].icon = icon_ids[0];
		result[1].position = 4;
		result[1].name = guard1.name;
		result[1].strength = guard1.strength;
		result[1].intelligence = guard1.intelligence;
		result[1].stamina = guard1.stamina * 10;
		
		result[2] = new BattleUnit();
		BattleUnit guard2 = units.get(1);
		if (guard2.stamina > 0) result[2].icon = icon_ids[1];
		result[2].position = 9;
		result[2].name = guard2.name;
		result[2].strength = guard2.strength;
		result[2].intelligence = guard2.intelligence;
		result[2].stamina = guard2.stamina * 10;
		
		result[3] = new BattleUnit();
		BattleUnit guard3 = units.get(2);
		if (guard3.stamina > 0) result[3].icon = icon_ids[2];
		result[3].position = 14;
		result[3].name = guard3.name;
		result[3].strength = guard3.strength;
		result[3].intelligence = guard3.intelligence;
		result[3].stamina = guard3.stamina * 10;

		result[4] = new BattleUnit();
		BattleUnit guard4 = units.get(3);
		if (guard4.stamina > 0) result[4].icon = icon_ids[3];
		result[4].position = 13;
		result[4].name = guard4.name;
		result[4].strength = guard4.strength;
		result[4].intelligence = guard4.intelligence;
		result[4].stamina = guard4.stamina * 10;

		result[5] = new BattleUnit();
		BattleUnit guard5 = units.get(4);
		if (guard5.stamina > 0) result[5].icon = icon_ids[4];
		result[5].position = 19;
		result[5].name = guard5.name;
		result[5].strength = guard5.strength;
		result[5].intelligence = guard5.intelligence;
		result[5].stamina = guard5.stamina * 10;

		int monsterIcon = monsterIcons[Globals.monsterId -1];
		name = db.queryString("select name from guaiwu where id="
				+ Globals.monsterId);
		int stamina = db.queryInt("select tili from guaiwu where id="
				+ Globals.monsterId);
		int intelligence = db.queryInt("select zhili from guaiwu where id="
				+ Globals.monsterId);
		int strength = db.queryInt("select wuli from guaiwu where id="
				+ Globals.monsterId);
		result[6] = new BattleUnit();
		result[6].name = name;
		result[6].icon = monsterIcon;
		result[6].position = 0;
		result[6].strength = strength;
		result[6].intelligence = intelligence;
		result[6].stamina = stamina;

		result[7] = new BattleUnit();
		result[7].name = name;
		result[7].icon = monsterIcon;
		result[7].position = 5;
		result[7].strength = strength;
		result[7].intelligence = intelligence;
		result[7].stamina = stamina;

		result[8] = new BattleUnit();
		result[8].name = name;
		result[8].icon = monsterIcon;
		result[8].position = 10;
		result[8].strength = strength;
		result[8].intelligence = intelligence;
		result[8].stamina = stamina;

		result[9] = new BattleUnit();
		result[9].name = name;
		result[9].icon = monsterIcon;
		result[9].position = 15;
		result[9].strength = strength;
		result[9].intelligence = intelligence;
		result[9].stamina = stamina;

		result[10] = new BattleUnit();
		result[10].name = name;
		result[10].icon = monsterIcon;
		result[10].position = 6;
		result[10].strength = strength;
		result[10].intelligence = intelligence;
		result[10].stamina = stamina;

		result[11] = new BattleUnit();
		result[11].name = name;
		result[11].icon = monsterIcon;
		result[11].position = 11;
		result[11].strength = strength;
		result[11].intelligence = intelligence;
		result[11].stamina = stamina;
		return result;
	}
}
