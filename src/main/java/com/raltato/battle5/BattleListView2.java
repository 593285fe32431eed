/*
 * A list of enemy units for a battle, drawn with a transparent cache background. reload rebuilds
 * the shared GameState.enemies list from the game database according to GameState.battleType, then
 * attaches a fresh BattleAdapter2. resetAdapter only reattaches, so rows are redrawn from the
 * current enemies without regenerating them. Each handled battle type adds six identical units and
 * sets GameState.maxRounds; a type matching no branch leaves enemies empty.
 */
package com.raltato.battle5;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.raltato.R;

import common.BattleUnit;
import common.GameDatabase;
import common.GameState;

import java.util.Random;
import java.util.Vector;

public class BattleListView2 extends ListView{
	
	BattleAdapter2 adapter;
	Vector<BattleUnit> units = new Vector<BattleUnit>();
	/**
	 * Shared with BattleAdapter2 for display jitter, and used here to pick random skill ids.
	 */
	Random random = new Random();
	Context context;
	/**
	 * Database helper that runs every query in buildArmies.
	 */
	GameDatabase util = new GameDatabase();
	
	public BattleListView2(Context context){
		super(context);
		this.context = context;
		this.setCacheColorHint(Color.TRANSPARENT);
	}
	
	/**
	 * Order matters: enemies must be rebuilt before the adapter is created, because getCount reads
	 * their size.
	 */
	public void reload(){
		buildArmies();
		adapter = new BattleAdapter2(this, context);
		setAdapter(adapter);
	}
	
	/**
	 * Redraws rows from the existing enemies without querying the database again.
	 */
	public void resetAdapter(){
		adapter = new BattleAdapter2(this, context);
		setAdapter(adapter);
	}
	
	void buildArmies(){
		// Only type 0 uses huihe, to scale army size.
		int huihe = util.queryInt("select huihe "+GameState.getText(28));
		// Clearing first makes each call replace the units rather than append to them.
		GameState.enemies.clear();
		if(GameState.battleType==0)
		{
			// The army starts at 2,500,000, grows by 300,000 per huihe and is capped at
			// 52,000,000. Example: huihe 10 gives 5,500,000, so each unit gets 1,100,000.
			GameState.armyTotal = 2500000+huihe*300000;
			if(GameState.armyTotal>52000000) GameState.armyTotal = 52000000;
			int level = util.queryInt("select army_skill from person where id="+GameState.besiegerId);
			int skillId = util.queryInt("select army_type from person where id="+GameState.besiegerId);
			String skillName = util.queryString("select name from skill where id="+skillId);
			// The loop bound 0..5 adds six units, and each gets armyTotal/5 troops.
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = GameState.besiegerName;
				unit.strategy = 39900;
				unit.force = 59900;
				unit.imageRes = R.drawable.mingjiang_52;
				unit.skillLevel = level;
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = GameState.armyTotal/5;
				unit.maxTroops = unit.troops;
				unit.description = "";
				GameState.enemies.add(unit);
			}
			GameState.maxRounds = 56;
		}
		else if(GameState.battleType>0 && GameState.battleType<25)
		{
			GameState.armyTotal = 150000;
			// The skill id is random among 5 to 7 for types 1 to 10 and among 8 to 10 for types 11
			// to 24. All six units share the same skill.
			int skillId = random.nextInt(3)+5;
			if(GameState.battleType>10) skillId = random.nextInt(3)+8;
			String skillName = util.queryString("select name from skill where id="+skillId);
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = GameState.unitName;
				unit.strategy = GameState.battleType*290;
				unit.force = GameState.battleType*460;
				unit.imageRes = R.drawable.mingjiang_52;
				unit.skillLevel = GameState.battleType;
				unit.skillId = skillId;
				unit.skillName = skillName;
				// 150,000/3 gives a base of 50,000, plus 22,000 per type. Example: type 10 gives
				// 270,000 troops, strategy 2,900 and force 4,600.
				unit.troops = GameState.armyTotal/3+GameState.battleType*22000;
				unit.maxTroops = unit.troops;
				unit.description = "";
				GameState.enemies.add(unit);
			}
			GameState.maxRounds = 56;
		}
		else if(GameState.battleType==-1)
		{
			// The army starts from the current province's army value, which is saved to armyBase
			// before any bonus is added.
			GameState.armyTotal = util.queryInt("select army from province where en_name='"+GameState.currentProvince+"'");
			GameState.armyBase = GameState.armyTotal;
			GameState.unitName = GameState.selectedCityName;
			// Provinces whose status is not 2 are counted. Above 10, a third of the summed army of
			// all provinces is added, and above 13 a second third is added on top.
			int count = util.queryInt("select count(*) from province where status<>2");
			if(count>10) GameState.armyTotal += util.queryInt("select sum(army) from province")/3;
			if(count>13) GameState.armyTotal += util.queryInt("select sum(army) from province")/3;
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = GameState.unitName;
				unit.strategy = 29900;
				unit.force = 99900;
				// A count above 10 raises strategy to 89,900 and fixes the skill at id 11 instead
				// of a random id from 8 to 10.
				if(count>10){
					unit.strategy = 89900;
					unit.force = 99900;
				}
				unit.imageRes = R.drawable.mingjiang_52;
				unit.skillLevel = 44;
				int skillId = random.nextInt(3)+8;
				if(count>10) skillId = 11;
				String skillName = util.queryString("select name from skill where id="+skillId);
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = GameState.armyTotal/5;
				unit.maxTroops = unit.troops;
				unit.description = "";
				GameState.enemies.add(unit);
			}
			GameState.maxRounds = 999;
		}
		else if(GameState.battleType==-2)
		{
			int skillId = random.nextInt(3)+8;
			int count = util.queryInt("select count(*) from province where status<>2");
			String skillName = util.queryString("select name from skill where id="+skillId);
			// The unit name is the province's name, trimmed, with 王后 appended.
			String name = util.queryString("select name from province where id="+GameState.provinceId).trim()+"王后";
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = name;
				unit.strategy = 45900;
				unit.force = 55900;
				unit.imageRes = R.drawable.mingjiang_52;
				unit.skillLevel = 40;
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = 5950000;
				// More than 15 such provinces gives each unit ten times the troops: 59,500,000
				// instead of 5,950,000.
				if(count>15) unit.troops = 59500000;
				unit.maxTroops = unit.troops;
				unit.description = "";
				GameState.enemies.add(unit);
			}
			GameState.maxRounds = 56;
		}
		else if(GameState.battleType==-5)
		{
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = "天帝军";
				unit.strategy = 99999;
				unit.force = 259999;
				unit.imageRes = R.drawable.mingjiang_52;
				unit.skillLevel = 80;
				int skillId = 11;
				String skillName = util.queryString("select name from skill where id="+skillId);
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = 999900000;
				unit.maxTroops = unit.troops;
				unit.description = "";
				GameState.enemies.add(unit);
			}
			GameState.maxRounds = 999;
		}
	}
	
}
