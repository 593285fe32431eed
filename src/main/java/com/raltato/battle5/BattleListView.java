/*
 * Builds the player's side for battle 5 in GameState.battleUnits. reload runs loadBattleData and
 * then installs a new BattleAdapter; refreshAdapter and rebuildAdapter only install a new adapter
 * over the current list. loadBattleData adds the officers in officer ids 39 to 42 and 7, then the
 * emperor, then one empty unit when there are fewer than six.
 */
package com.raltato.battle5;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.raltato.R;

import common.BattleUnit;
import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class BattleListView  extends ListView{
	GameDatabase dbHelper = new GameDatabase();
	Random random = new Random();
	
	SQLiteDatabase db;
	Cursor cursor;
	Context context;
	BattleAdapter adapter;

	public BattleListView(Context context) {
		super(context);
		this.context = context;
		// A cache color hint of 0 lets the background show through while the list scrolls.
		this.setCacheColorHint(0);
		
	}

	public void reload() {
		loadBattleData();
		adapter = new BattleAdapter(this,context);
		this.setAdapter(adapter);
	}
	
	public void refreshAdapter(){
		adapter=new BattleAdapter(this,context);
		this.setAdapter(adapter);
	}
	
	public void rebuildAdapter(){
		adapter = new BattleAdapter(this,context);
		this.setAdapter(adapter);
	}

	/*
	 * Loads the officers and the emperor into the battle units
	 */
	void loadBattleData() {
		// A value of 555 zeroes every officer's troops below; the emperor unit is not affected.
		int fuqiArmySkill=dbHelper.queryInt("select army_skill from fuqi where id=11");
		
		GameState.battleUnits.clear();
	
		// A positive type uses 600000. Type 0 adds 500000 per keji row with tiaoyue 1 to the game
		// army. Types -1, -2, -3 and -5 use the game army. Any other type keeps the previous
		// armyCount.
		if(GameState.battleType>0){
			GameState.armyCount=600000;
		}
		if(GameState.battleType==0){
			GameState.armyCount = dbHelper.queryInt("select count(*) from keji where tiaoyue=1") * 500000 + dbHelper.queryInt("select army from game");
		}
		if(GameState.battleType==-2||GameState.battleType==-3||GameState.battleType==-1||GameState.battleType==-5){
			GameState.armyCount = dbHelper.queryInt("select army from game");
		}
	
		int p2 = dbHelper.queryInt("select skill1 from emperor");
		// skill2 times 20, capped at 18000, is added to each officer's force.
		int p4 = dbHelper.queryInt("select skill2 from emperor")*20;
		if(p4>18000)p4=18000;
	
		// 特殊建筑数据
		int p5 = dbHelper.queryInt("select status from teshujianzhu where id=5");
		int p6 = dbHelper.queryInt("select status from teshujianzhu where id=6");
		int p3 = dbHelper.queryInt("select status from teshujianzhu where id=3");
	
		// 科技数据
		int p7 = dbHelper.queryInt("select huode from keji where id=5");
		int p8 = dbHelper.queryInt("select huode from keji where id=6");
		int p9 = dbHelper.queryInt("select huode from keji where id=7");
	
		int p10 = dbHelper.queryInt("select huode from keji where id=14");
		int p11 = dbHelper.queryInt("select huode from keji where id=16");
		int p12 = dbHelper.queryInt("select huode from keji where id=17");
	
		int p13 = dbHelper.queryInt("select huode from keji where id=21");
		int p14 = dbHelper.queryInt("select huode from keji where id=22");
		int p15 = dbHelper.queryInt("select huode from keji where id=23");
		int p16 = dbHelper.queryInt("select huode from keji where id=24");
		
		db = dbHelper.openDatabase();
		cursor = db.rawQuery("select b.name,wisdom,power,image_id,army_skill,a.name,b.life,b.zhongcheng,b.juewei,b.id,b.army_type,c.name from officer a,person b,skill c where a.person_id=b.id and b.army_type=c.id and a.id in(39,40,41,42,7)", null);
		if (cursor.moveToFirst()) {
			do {
				int wisdom = cursor.getInt(1);
				int power = cursor.getInt(2);
	
				int zhongcheng = cursor.getInt(7);
				int juewei = cursor.getInt(8);
				// The caps limit attack to 1.5 times power and the defence multiplier to 135
				// percent. For example, zhongcheng 200 with power 90 gives attack 135, and juewei
				// 9 with wisdom 80 gives defence 108.
				if (zhongcheng > 150)
					zhongcheng = 150;
				if (juewei > 7)
					juewei = 7;
	
				int id = cursor.getInt(9);
				int armyType = cursor.getInt(10);
				int armySkill=cursor.getInt(4);
	
				int attack = zhongcheng * power / 100;
				int defence = (100 + juewei * 5) * wisdom / 100;
	
				BattleUnit unit = new BattleUnit();
				String name = cursor.getString(0);
				String armyTypeName = cursor.getString(11);
	
				if (p5 == 100)
					defence += 10000;
				if (p6 == 100)
					attack += 10000;
	
				// Each technology bonus applies only when its huode value equals twice
				// GameState.checkKey().
				if (p7 == GameState.checkKey() * 2)
					attack += 3000;
				if (p8 == GameState.checkKey() * 2)
					defence += 3000;
	
				if (p13 == GameState.checkKey() * 2)
					attack += 3000;
				if (p14 == GameState.checkKey() * 2)
					defence += 3000;
	
				if (p9 == GameState.checkKey() * 2)
					armySkill += 20;
	
				// An emperor skill1 of 0 adds 10000 to both stats, for officers here and for the
				// emperor below.
				if (p2 == 0) {
					defence += 10000;
					attack += 10000;
				}
				
				unit.name = name;
				unit.strategy=defence;
				unit.force = attack+p4;
				unit.armyType = armyType;
				unit.skillName = armyTypeName;
				unit.imageRes = R.drawable.wuguan01;
				unit.skillLevel = armySkill;
				if(unit.skillLevel>80) unit.skillLevel=80;
				// Every unit gets a sixth of armyCount; for example, 600000 gives 100000 each, and
				// each unit starts at full strength.
				unit.troops = GameState.armyCount / 6;
				unit.maxTroops=unit.troops;
				unit.description = cursor.getString(5);
	
				if (fuqiArmySkill == 555) {
					unit.troops = 0;
					unit.maxTroops=unit.troops;
				}
	
				GameState.battleUnits.add(unit);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
	
		BattleUnit battleUnit = new BattleUnit();
		String name = dbHelper.queryString("select name from emperor");
		
		// Unless the trimmed name equals the fixed string checked here, the name is read again
		// with queryText instead of queryString.
		if(!name.trim().equals("皇帝")){
			name=dbHelper.queryText("select name from emperor");
		}
		
		if(name.length()>3) name=name.substring(0, 3);
	
		int wisdom = dbHelper.queryInt("select zhili from emperor");
		int power = dbHelper.queryInt("select wuli from emperor");
	
		// jun_class becomes the emperor's skillLevel, in the place army skill has for officers,
		// and it is capped at 80 below.
		int zhongcheng = dbHelper.queryInt("select jun_class from emperor");// 用这个字段
	
		if (p2 == 0) {
			wisdom += 10000;
			power += 10000;
		}
		if (p5 == 100)
			wisdom += 10000;
		if (p6 == 100)
			power += 10000;
	
		if (p3 == 1)
			wisdom += 30000;
	
		if (p11 == GameState.checkKey() * 2)
			power += 3000;
		if (p10 == GameState.checkKey() * 2)
			wisdom += 3000;
	
		if (p16 == GameState.checkKey() * 2)
			power += 3000;
		if (p15 == GameState.checkKey() * 2)
			wisdom += 3000;
	
		if (p12 == GameState.checkKey() * 2)
			zhongcheng += 20;
	
		battleUnit.name=name;
		battleUnit.strategy=wisdom;
		battleUnit.force=power;
	
		battleUnit.imageRes = R.drawable.xingxiang;
		battleUnit.skillLevel = zhongcheng;
		battleUnit.armyType = dbHelper.queryInt("select army from emperor");
		battleUnit.skillName = dbHelper.queryString("select b.name from emperor a,skill b where a.army=b.id");
		
		if(battleUnit.skillLevel>80) battleUnit.skillLevel=80;
		battleUnit.troops = GameState.armyCount  / 6;
		battleUnit.maxTroops =battleUnit.troops;
		battleUnit.description = "";
	
		GameState.battleUnits.add(battleUnit);
	
		// The padding unit has zero troops, so BattleAdapter draws it as a plain row. It is added
		// at most once, so with three officers the list holds five units.
		if (GameState.battleUnits.size() < 6) {
			BattleUnit u = new BattleUnit();
	
			u.name = "";
			u.strategy=0;
			u.force=0;
			u.imageRes = R.drawable.xingxiang;
			u.skillLevel = zhongcheng;
			u.armyType = 1;
			u.skillName = "";
	
			u.troops = 0;
			u.maxTroops=u.troops;
	
			u.description = "";
			GameState.battleUnits.add(u);
		}
	}
}
