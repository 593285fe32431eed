/*
 * Lists the equipment the selected character can put on and writes equip changes back to the game
 * database. reload builds the rows with loadItems and attaches a new EquipAdapter that reads them.
 * equipItem moves an item onto GameState.selectedPersonId, then recomputes that character's stats
 * from the items it has equipped and refreshes the check columns. Both methods read shared
 * GameState fields (selectedPersonId, selectedItemId, itemType), and person id 0 means the emperor
 * row.
 */
package com.raltato.equipment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.GameDatabase;
import common.GameState;

public class EquipListView extends ListView {
	/**
	 * Opened at the start of each loadItems or equipItem call and closed at its end.
	 */
	SQLiteDatabase db;
	GameDatabase dbHelper = new GameDatabase();
	EquipAdapter adapter;
	Cursor cursor;
	/**
	 * Rows for the adapter: each map holds a "title" String and an "id" Integer. reload replaces
	 * the whole list.
	 */
	List<Map<String, Object>> items;

	public EquipListView(Context context) {
		super(context);
		this.context =context;
	}

	/**
	 * Builds the row list from two parts: first a fixed unequip entry with id 0, then one entry
	 * per group of unheld items of the current itemType.
	 */
	private List<Map<String, Object>> loadItems() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("title", "卸下装备");
		item.put("id", 0);
		items.add(item);
		int skill_id=0;
		// The character's skill decides which type 0 items qualify. The emperor's skill comes from
		// emperor.wugong, and every other character's comes from person.skill_id.
		if (GameState.selectedPersonId==0){
			skill_id=dbHelper.queryInt("select wugong from emperor");
		}else{
			skill_id=dbHelper.queryInt("select skill_id from person where id="+GameState.selectedPersonId);	
		}
		// Skill ids 14 to 17 fold onto 4, 1, 2 and 3. For example, 15 becomes 1, while values up
		// to 13 or above 17 pass through unchanged.
		if (skill_id>13){
			if (skill_id==14){
				skill_id=4;
			}
			if (skill_id==15){
				skill_id=1;
			}
			if (skill_id==16){
				skill_id=2;
			}
			if (skill_id==17){
				skill_id=3;
			}
			
		}
		db = dbHelper.openDatabase();
		// Columns: 0 name, 1 shop status, 2 to 4 power, wisdom and life with item bonuses added, 5
		// baowu id, 6 level num, 7 gongji+fangyu as the gem value. Here person_id 0 with status 0
		// is the state equipItem gives a released item.
		String sql = "select b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),(b.tili+a.fangyu+a.fumo),a.id,a.num,(a.fangyu+a.gongji) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id=0 and a.status=0 and b.status="+GameState.itemType;
		// Only type 0 items are narrowed by the mapped skill id.
		if (GameState.itemType==0){
			sql=sql + " and b.wuqi="+skill_id;	
		}
		// Grouping folds identical copies (same name, stats and level) into one row. SQLite then
		// takes a.id from one row of the group, so each row carries a single copy's id.
		sql=sql + " group by  b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),(b.tili+a.fangyu+a.fumo),a.num";
		cursor = db.rawQuery(sql, null);
		// An empty result leaves only the unequip entry.
		if (cursor.moveToFirst()) {
			do {    
				String name = cursor.getString(0);
				int status = cursor.getInt(5); // id
				int life = cursor.getInt(4);
				int power = cursor.getInt(2);
				int wisdom = cursor.getInt(3);
				// num is the item's level; it feeds both levelText and levelBonus.
				int num = cursor.getInt(6);
				int yanqian = cursor.getInt(7);
		        String shuxing="";
		        // each positive attribute replaces the text; the last one wins
		        if (power>0 ){
		        	shuxing= ""+ (GameState.levelBonus(num)+power); 
		        }
		        if (wisdom>0 ){
		        	shuxing= ""+ (GameState.levelBonus(num)+wisdom); 
		        }	        
		        if (life>0 ){
		        	shuxing= ""+ (GameState.levelBonus(num)+life);
		        }
		        // A positive gem value adds a second line with the gem's level text.
		        if (yanqian>0 ){
		        	shuxing= shuxing+ "\n已镶嵌"+GameState.levelText(GameState.gemLevel(yanqian))+"宝石";  
		        }
				item = new HashMap<String, Object>();
				item.put("title",   GameState.levelText(num)+name+shuxing);
				item.put("id", status);
				items.add(item);
			} while (cursor.moveToNext());
		}
		// Both handles are closed before returning, so the next reload opens fresh ones.
		cursor.close();
		db.close();
		return items;
	}

	/**
	 * Each call builds a new adapter instead of notifying the old one. items must be assigned
	 * before that, because the adapter's getCount reads it.
	 */
	public void reload() {
		this.items = this.loadItems();
		this.adapter = new EquipAdapter(this, context);
		setAdapter(adapter);
	}

	Context context;

	/**
	 * baowu_id 0 only releases GameState.selectedItemId. Any other id releases it too and then
	 * gives baowu_id to the selected person with status checkKey().
	 */
	void equipItem(int baowu_id) {
		// This emperor base value is added to both wuli and zhili in the emperor branch.
		int base_wuzhi=dbHelper.queryInt("select  base_wuzhi from emperor");
		db = dbHelper.openDatabase();
        if (baowu_id==0){   //unequip
    		db.execSQL("update baowu set status=0,person_id=0 where id="+GameState.selectedItemId);
        }else{       //  on equip
        	// The previous item is released before the new one is claimed, so both items are never
        	// counted together in the totals below.
        	db.execSQL("update baowu set status=0,person_id=0 where id="+GameState.selectedItemId);
        	db.execSQL("update baowu set status="+ GameState.checkKey()+",person_id="+GameState.selectedPersonId+" where id="+baowu_id );
        }
		// In the emperor branch, equipped items share person_id 0 with unheld items, so the status
		// = checkKey() filter is the only thing that tells them apart.
		if(GameState.selectedPersonId==0){
			// Each block sums one shop status category. If an equipped item of that category
			// exists, its stat expression plus levelBonus of its num is read; if none exists, the
			// total stays 0. Categories 0, 10 and 6 feed wuli, and 1 and 5 feed zhili.
			int tili0=0;
			int status=0;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0")>0){
				tili0=dbHelper.queryInt("select a.wuli+b.gongji+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0");
				tili0=tili0+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id=0") );
				
			}			
			int zhili0=0;	
			status=1;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0")>0){
				zhili0=dbHelper.queryInt("select a.zhili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0");
			    zhili0=zhili0+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id=0") );
			}
			int tili100=0;
			status=10;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0")>0){
				tili100=dbHelper.queryInt("select a.wuli+b.gongji+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0");
				tili100=tili100+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id=0") );	
			}		
			
			int zhili50=0;
			status=5;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0")>0){
				zhili50=dbHelper.queryInt("select a.zhili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0");
				zhili50=zhili50+GameState.levelBonus(dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id=0") );
			}
			int tili60=0;
			status=6;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0")>0){
				tili60=dbHelper.queryInt("select a.wuli+b.gongji+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0");
				tili60=tili60+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0"));
			}
			status=8;
			// the emperor has no life stat, so this value is not stored
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0")>0){
				int tili80=dbHelper.queryInt("select a.tili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0");
				tili80=tili80+ GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id=0") );
			}
			
			// Worked example: tili0 30, tili100 10, tili60 5 and base_wuzhi 20 give wuli 65, and
			// zhili0 12 with zhili50 4 gives zhili 36. The statement text begins with
			// GameState.getText(-7).
			db.execSQL(GameState.getText(-7)+"  wuli="+(tili0+base_wuzhi+tili100+tili60)+",zhili="+(zhili0+base_wuzhi+zhili50));
		}else{
			// For any other character, the same categories are summed for person_id =
			// selectedPersonId, and category 8 now feeds life.
			int chushi_tili=0;  
			int tili0=0;
			int status=0;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId)>0){
				tili0=dbHelper.queryInt("select a.wuli+b.gongji+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId);
				tili0=tili0+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id="+GameState.selectedPersonId) );
				
			}		
			int zhili0=0;	
			status=1;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId)>0){
				zhili0=dbHelper.queryInt("select a.zhili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId);
			    zhili0=zhili0+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id="+GameState.selectedPersonId) );	
			}
			int tili100=0;
			status=10;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId)>0){
				tili100=dbHelper.queryInt("select a.wuli+b.gongji+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId);
				tili100=tili100+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id="+GameState.selectedPersonId) );	
			}		
			int zhili50=0;
			status=5;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId)>0){
				zhili50=dbHelper.queryInt("select a.zhili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId);
				zhili50=zhili50+GameState.levelBonus(dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey() +" and a.status="+status+" and b.person_id="+GameState.selectedPersonId) );	
			}
			int tili60=0;			
			status=6;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId)>0){
				tili60=dbHelper.queryInt("select a.wuli+b.gongji+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId);
				tili60=tili60+GameState.levelBonus( dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId) );
			}			
			int tili80=0;
			status=8;
			if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId)>0){
				tili80=dbHelper.queryInt("select a.tili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId);
				tili80=tili80+ GameState.levelBonus(dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status="+status+" and b.person_id="+GameState.selectedPersonId) );
			}			
			// Each stat is written as its base column plus the item total. For example, base_power
			// 40 with tili0+tili60+tili100 of 15 gives power 55. chushi_tili adds nothing because
			// it stays 0.
			db.execSQL(GameState.getText(-8)+"  power=base_power+"+ (tili0+tili60+tili100)+",wisdom=base_wisdom+"+(chushi_tili+zhili0+zhili50)+",life=base_life+"+(tili80)+"  where id="+GameState.selectedPersonId);
		}	  
		// The check columns are recomputed only after the stat writes, so they match the new
		// values. For example, wuli 65, zhili 36 and base_wuzhi 20 give ck2 195+144+40 = 379.
		db.execSQL(GameState.getText(-7)+"  ck2=wuli*3+zhili*4+base_wuzhi*2"); 
		// Each term here is a remainder. For example, wisdom 50 contributes 50%22 = 6, and power
		// 70 contributes 70%33 = 4.
		db.execSQL(GameState.getText(-8)+"  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11"); 
		db.close();	
    	GameState.buildRequested=true;
		// This redraws rows from the items list already held; only reload queries the database
		// again.
		this.adapter.notifyDataSetChanged();
	}
}
