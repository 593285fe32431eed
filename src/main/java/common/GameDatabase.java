/*
 * Wraps the game's SQLite file in the app's files directory. Each query helper opens the file,
 * reads the first column of the first row, closes the file and returns 0 or "" on any exception,
 * which includes an empty result. loadCharacters and getMaxTili build on these helpers: they read
 * flag values from several tables, compare many of them with GameState.checkKey()*2, and add fixed
 * bonuses to base stats. loadCharacters returns one BattleUnit per matching officer row, with the
 * emperor's unit appended last.
 */
package common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltato.R;

import java.util.Vector;

public class GameDatabase {
	
	// found when the database is opened: raltato makes its helpers before onCreate names the Activity
	private String databasePath() {
		return GameState.mainActivity.getFilesDir() + "/" + GameState.databaseFileName;
	}
	
	private SQLiteDatabase database;

	/**
	 * Skill ids 4 and 14 give 75. Every other id, including 0, gives 25.
	 */
	int rateOf(int n){
		int rate = 25;
		if( n == 4||n == 14){
			rate = 75;
		}
		return rate;
	}

	public SQLiteDatabase openDatabase() {
		return SQLiteDatabase.openOrCreateDatabase(databasePath(), null);
	}

	/**
	 * A NULL column makes getString return null, which makes trim throw, so that case also returns
	 * "".
	 */
	public String queryString(String sql) {
		String value = "";
		Cursor cursor = null;
		try {
			database = SQLiteDatabase.openOrCreateDatabase(databasePath(), null);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			value = cursor.getString(0).trim();
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return value;
	}

	/**
	 * Follows the same steps as queryString and returns the same values.
	 */
	public String queryText(String sql) {
		String value = "";
		Cursor cursor = null;
		try {
			database = SQLiteDatabase.openOrCreateDatabase(databasePath(), null);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			value = cursor.getString(0).trim();
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return value;
	}
	
	/**
	 * Reads every flag through queryInt before opening its own connection. Each officer's force,
	 * strategy, life and sword skill start from the person row and then receive the bonuses below.
	 * The emperor uses the emperor row with a separate set of bonuses.
	 */
	public Vector<BattleUnit> loadCharacters() {
		int juqing1 = queryInt("select army_skill from fuqi where id=11");
		int zongshiguan = queryInt("select skill1 from emperor");
		int person_liliang_dongcha = queryInt("select skill3 from emperor");
		// Example: skill3=1000 gives 20000, which is capped to 18000. This amount is later added
		// to every unit's force, including the emperor's.
		person_liliang_dongcha *= 20;
		if (person_liliang_dongcha > 18000) {
			person_liliang_dongcha = 18000;
		}
		int shounian = queryInt("select status from teshujianzhu where id=5");
		int youyi = queryInt("select status from teshujianzhu where id=6");
		int youli = queryInt("select status from teshujianzhu where id=3");
		int keji_liliang = queryInt("select huode from keji where id=1");
		int keji_shengming = queryInt("select huode from keji where id=2");
		int keji_zhili = queryInt("select huode from keji where id=3");
		int keji_juexue = queryInt("select huode from keji where id=4");
		int keji_liliang2 = queryInt("select huode from keji where id=16");
		int keji_shengming2 = queryInt("select huode from keji where id=18");
		int keji_zhili2 = queryInt("select huode from keji where id=19");
		int keji_juexue2 = queryInt("select huode from keji where id=20");
		int keji_liliang3 = queryInt("select huode from keji where id=13");
		int keji_shengming3 = queryInt("select huode from keji where id=23");
		int keji_zhili3 = queryInt("select huode from keji where id=24");
		queryInt("select huode from keji where id=15");
		Vector<BattleUnit> characters = new Vector<BattleUnit>();
		// This local connection stays open for both cursors, while the queryInt and queryString
		// calls in between open and close their own handles on the same file.
		SQLiteDatabase database = openDatabase();
		Cursor cursor = database.rawQuery("SELECT a.power,a.life,a.wisdom,a.sword_skill,a.skill_id,a.name,a.zhongcheng,a.juewei,a.id FROM person a,officer b "
						+ "where a.id=b.person_id and b.id in(43,44,45,46,7)", null);
		cursor.moveToFirst();
		// The do-while reads the current row before it tests moveToNext, so one unit is built for
		// each returned row.
		do {
			int liliang = cursor.getInt(0);
			int shengming = cursor.getInt(1);
			int zhili = cursor.getInt(2);
			int shuangjian = cursor.getInt(3);
			int wugong = cursor.getInt(4);
			int zhongcheng = cursor.getInt(6);
			int juewei = cursor.getInt(7);
			// Caps zhongcheng at 150 and juewei at 7 before they are used as scaling factors.
			if (zhongcheng > 150) {
				zhongcheng = 150;
			}
			if (juewei > 7) {
				juewei = 7;
			}
			cursor.getInt(8);
			// Integer scaling with truncation. Example: power 80 and zhongcheng 120 give 96.
			// Wisdom 60 and juewei 7 give 135*60/100 = 81.
			liliang = zhongcheng * liliang / 100;
			zhili = (100 + 5 * juewei) * zhili / 100;
			String name0 = cursor.getString(5);
			if (shounian == 100) {
				zhili += 10000;
			}
			if (youyi == 100) {
				liliang += 10000;
			}
			// Each keji flag counts only when its huode equals checkKey()*2. The targets follow
			// the code, not the names: keji_shengming2 raises liliang, keji_zhili2 raises
			// shengming, and keji_juexue2 raises zhili.
			if (keji_liliang == GameState.checkKey() * 2) {
				liliang += 30000;
			}
			if (keji_shengming == GameState.checkKey() * 2) {
				shengming += 3000;
			}
			if (keji_zhili == GameState.checkKey() * 2) {
				zhili += 3000;
			}
			if (keji_shengming2 == GameState.checkKey() * 2) {
				liliang += 3000;
			}
			if (keji_zhili2 == GameState.checkKey() * 2) {
				shengming += 3000;
			}
			if (keji_juexue2 == GameState.checkKey() * 2) {
				zhili += 3000;
			}
			if (keji_juexue == GameState.checkKey() * 2) {
				shuangjian += 20;
			}
			BattleUnit character = new BattleUnit();
			character.name = name0;
			// A skill1 value of 0 adds 10000 to both strategy and force, after all the other
			// strategy bonuses.
			if (zongshiguan == 0) {
				zhili += 10000;
				liliang += 10000;
			}
			character.strategy = zhili;
			character.force = liliang;
			
			character.life = shengming;
			// maxLife is copied before the juqing1 check. A value of 555 zeroes both life and
			// maxLife, but only for officers.
			character.maxLife = character.life;
			
			character.swordSkill = shuangjian;
			character.skillId = wugong;
			character.imageRes = R.drawable.wuguan01;
			character.skillRate = rateOf(character.skillId);
			// person_liliang_dongcha is added after the other force bonuses, and maxForce is taken
			// afterwards, so the maximum includes it.
			character.force += person_liliang_dongcha;
			character.maxForce = character.force;
			character.maxStrategy = character.strategy;
			if (juqing1 == 555) {
				character.life = 0;
				character.maxLife = character.life;
			}

			characters.add(character);
		} while (cursor.moveToNext());
		cursor.close();
		int wugong = queryInt("select wugong from emperor");
		cursor = database.rawQuery("SELECT a.wuli,a.max_tili,a.zhili,a.sword_class FROM emperor a", null);
		cursor.moveToFirst();
		int liliang = cursor.getInt(0);
		int shengming = cursor.getInt(1);
		int zhili = cursor.getInt(2);
		int shuangjian = cursor.getInt(3);
		// The emperor's sword_class is capped at 80 before the keji_liliang3 bonus of 20, so it
		// can reach 100. Officers' sword skill has no cap.
		if (shuangjian > 80) {
			shuangjian = 80;
		}
		BattleUnit emperor = new BattleUnit();
		String name0 = queryString("select name from emperor");
		if (!name0.trim().equals("皇帝")){
			name0 = queryText("select name from emperor");
		}
		// Keeps at most the first three characters of the name.
		if (name0.length() > 3) {
			name0 = name0.substring(0, 3);
		}
		String huangkoujing = "select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="	+ GameState.checkKey() + " and a.status=8 and b.person_id=0";
		String huangkou_tili = "select a.tili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="	+ GameState.checkKey() + " and a.status=8 and b.person_id=0";
		String huangkou_id = "select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="	+ GameState.checkKey() + " and a.status=8 and b.person_id=0";
		// When at least one matching item row exists, huangkou becomes the first row's
		// tili+fangyu+fumo plus levelBonus of its num. Otherwise it stays 0.
		int huangkou = queryInt(huangkoujing);
		if (huangkou > 0) {
			huangkou = queryInt(huangkou_tili);
			huangkou += GameState.levelBonus(queryInt(huangkou_id));
		}
		if (shounian == 100) {
			zhili += 10000;
		}
		if (youyi == 100) {
			liliang += 10000;
		}
		// youli==1 adds 30000 to strategy, and only the emperor receives this bonus.
		if (youli == 1) {
			zhili += 30000;
		}
		// Emperor-only keji bonuses: liliang2 and zhili3 raise force, zhili2 and shengming3 raise
		// strategy, and liliang3 raises sword skill by 20.
		if (keji_liliang2 == GameState.checkKey() * 2) {
			liliang += 3000;
		}
		if (keji_zhili2 == GameState.checkKey() * 2) {
			zhili += 3000;
		}
		if (keji_zhili3 == GameState.checkKey() * 2) {
			liliang += 3000;
		}
		if (keji_shengming3 == GameState.checkKey() * 2) {
			zhili += 3000;
		}
		if (keji_liliang3 == GameState.checkKey() * 2) {
			shuangjian += 20;
		}
		if (zongshiguan == 0) {
			zhili += 10000;
			liliang += 10000;
		}
		
		emperor.name = name0;
		emperor.strategy = zhili;
		emperor.force = liliang;
		// Life is max_tili plus the item bonus, without the youli and keji increments that
		// getMaxTili adds.
		emperor.life = shengming + huangkou;
		
		emperor.maxLife = emperor.life;
		emperor.swordSkill = shuangjian;

		emperor.skillId = wugong;
		emperor.imageRes = R.drawable.xingxiang;
		emperor.skillRate = rateOf(emperor.skillId);
		emperor.force += person_liliang_dongcha;
		emperor.maxForce = emperor.force;
		emperor.maxStrategy = emperor.strategy;
		
		// The emperor is added after every officer, so it is the last element of the returned
		// Vector.
		characters.add(emperor);
		
		cursor.close();
		
		database.close();
		
		return characters;
	}

	/**
	 * Sums the item bonus, the base max_tili, 500 when youli is 1, 200 for each of keji 15, 25, 26
	 * and 27, and 500 for keji 28, where each keji counts only if it equals checkKey()*2. Example:
	 * base 1000, item 350, youli 1, with keji 15 and 28 set gives 1000+350+500+200+500 = 2550.
	 */
	public int getMaxTili() {
		int huangkoujing = queryInt("select count(*) from "+GameState.getText(18)+" a,"+GameState.getText(16)+" b where a.id=b."+GameState.getText(18)+"_id  and b.status="	+ GameState.checkKey() + " and a.status=8 and b.person_id=0");
		int maxTili = 0;
		if (huangkoujing > 0) {
			maxTili = queryInt("select a.tili+b.fangyu+b.fumo from "+GameState.getText(18)+" a,"+GameState.getText(16)+" b where a.id=b."+GameState.getText(18)+"_id  and b.status="+ GameState.checkKey() + " and a.status=8 and b.person_id=0");
			maxTili += GameState.levelBonus(queryInt("select b.num from "+GameState.getText(18)+" a,"+GameState.getText(16)+" b where a.id=b."	+ GameState.getText(18)+"_id  and b.status=" + GameState.checkKey() + " and a.status=8 and b.person_id=0"));
		}
		maxTili += queryInt("select max_tili from "+GameState.getText(14));
		int youli = queryInt("select status from teshujianzhu where id=3");
		if (youli == 1) {
			maxTili += 500;
		}
		int keji_15 = queryInt("select huode from keji where id=15");
		int keji_25 = queryInt("select huode from keji where id=25");
		int keji_26 = queryInt("select huode from keji where id=26");
		int keji_27 = queryInt("select huode from keji where id=27");
		int keji_28 = queryInt("select huode from keji where id=28");
		if (keji_15 == GameState.checkKey() * 2) {
			maxTili += 200;
		}
		if (keji_25 == GameState.checkKey() * 2) {
			maxTili += 200;
		}
		if (keji_26 == GameState.checkKey() * 2) {
			maxTili += 200;
		}
		if (keji_27 == GameState.checkKey() * 2) {
			maxTili += 200;
		}
		if (keji_28 == GameState.checkKey() * 2) {
			maxTili += 500;
		}
		return maxTili;
	}

	/**
	 * Returns 0 for an empty result or any SQL error, so a 0 cannot be told apart from a failure.
	 */
	public int queryInt(String sql) {
		int value = 0;
		Cursor cursor = null;
		try {
			database = SQLiteDatabase.openOrCreateDatabase(databasePath(), null);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			value = cursor.getInt(0);
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return value;
	}

	/**
	 * Follows the same steps as queryInt but reads a long, returning 0 on an empty result or an
	 * error.
	 */
	public long queryLong(String sql) {
		long longValue = 0;
		Cursor cursor = null;
		try {
			database = SQLiteDatabase.openOrCreateDatabase(databasePath(), null);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			longValue = cursor.getLong(0);
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return longValue;
	}
	
}
