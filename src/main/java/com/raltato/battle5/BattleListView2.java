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
	Random random = new Random();
	Context context;
	GameDatabase util = new GameDatabase();
	
	public BattleListView2(Context context){
		super(context);
		this.context = context;
		this.setCacheColorHint(Color.TRANSPARENT);
	}
	
	public void reload(){
		buildArmies();
		adapter = new BattleAdapter2(this, context);
		setAdapter(adapter);
	}
	
	public void resetAdapter(){
		adapter = new BattleAdapter2(this, context);
		setAdapter(adapter);
	}
	
	void buildArmies(){
		int huihe = util.queryInt("select huihe "+GameState.huiheFilter(28));
		GameState.battleUnits.clear();
		if(GameState.stage==0)
		{
			GameState.armyTotal = 2500000+huihe*300000;
			if(GameState.armyTotal>52000000) GameState.armyTotal = 52000000;
			int level = util.queryInt("select army_skill from person where id="+GameState.personId);
			int skillId = util.queryInt("select army_type from person where id="+GameState.personId);
			String skillName = util.queryString("select name from skill where id="+skillId);
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = GameState.personName;
				unit.defense = 39900;
				unit.attack = 59900;
				unit.icon = R.drawable.mingjiang_52;
				unit.level = level;
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = GameState.armyTotal/5;
				unit.maxTroops = unit.troops;
				unit.note = "";
				GameState.battleUnits.add(unit);
			}
			GameState.maxRounds = 56;
		}
		else if(GameState.stage>0 && GameState.stage<25)
		{
			GameState.armyTotal = 150000;
			int skillId = random.nextInt(3)+5;
			if(GameState.stage>10) skillId = random.nextInt(3)+8;
			String skillName = util.queryString("select name from skill where id="+skillId);
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = GameState.unitName;
				unit.defense = GameState.stage*290;
				unit.attack = GameState.stage*460;
				unit.icon = R.drawable.mingjiang_52;
				unit.level = GameState.stage;
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = GameState.armyTotal/3+GameState.stage*22000;
				unit.maxTroops = unit.troops;
				unit.note = "";
				GameState.battleUnits.add(unit);
			}
			GameState.maxRounds = 56;
		}
		else if(GameState.stage==-1)
		{
			GameState.armyTotal = util.queryInt("select army from province where en_name='"+GameState.provinceKey+"'");
			GameState.armyBase = GameState.armyTotal;
			GameState.unitName = GameState.ownerName;
			int count = util.queryInt("select count(*) from province where status<>2");
			if(count>10) GameState.armyTotal += util.queryInt("select sum(army) from province")/3;
			if(count>13) GameState.armyTotal += util.queryInt("select sum(army) from province")/3;
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = GameState.unitName;
				unit.defense = 29900;
				unit.attack = 99900;
				if(count>10){
					unit.defense = 89900;
					unit.attack = 99900;
				}
				unit.icon = R.drawable.mingjiang_52;
				unit.level = 44;
				int skillId = random.nextInt(3)+8;
				if(count>10) skillId = 11;
				String skillName = util.queryString("select name from skill where id="+skillId);
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = GameState.armyTotal/5;
				unit.maxTroops = unit.troops;
				unit.note = "";
				GameState.battleUnits.add(unit);
			}
			GameState.maxRounds = 999;
		}
		else if(GameState.stage==-2)
		{
			int skillId = random.nextInt(3)+8;
			int count = util.queryInt("select count(*) from province where status<>2");
			String skillName = util.queryString("select name from skill where id="+skillId);
			String name = util.queryString("select name from province where id="+GameState.provinceId).trim()+"王后";
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = name;
				unit.defense = 45900;
				unit.attack = 55900;
				unit.icon = R.drawable.mingjiang_52;
				unit.level = 40;
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = 5950000;
				unit.maxTroops = unit.troops;
				if(count>15) unit.troops = 59500000;
				unit.note = "";
				GameState.battleUnits.add(unit);
			}
			GameState.maxRounds = 56;
		}
		else if(GameState.stage==-5)
		{
			for(int i=0; i<=5; i++)
			{
				BattleUnit unit = new BattleUnit();
				unit.name = "天帝军";
				unit.defense = 99999;
				unit.attack = 259999;
				unit.icon = R.drawable.mingjiang_52;
				unit.level = 80;
				int skillId = 11;
				String skillName = util.queryString("select name from skill where id="+skillId);
				unit.skillId = skillId;
				unit.skillName = skillName;
				unit.troops = 999900000;
				unit.maxTroops = unit.troops;
				unit.note = "";
				GameState.battleUnits.add(unit);
			}
			GameState.maxRounds = 999;
		}
		GameState.selectedUnits = GameState.battleUnits;
	}
	
}
