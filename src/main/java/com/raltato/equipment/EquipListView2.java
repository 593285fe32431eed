/*
 * Builds the six-row equipment list for the selected person and shows it through EquipSlotAdapter.
 * reload runs one query pair per slot status in the fixed order 0, 1, 5, 6, 8, 10. Each pair turns
 * either the first matching row or a placeholder into a map with title, id and status keys. It
 * then installs a fresh adapter that reads this list directly. Clicks come back from
 * EquipClickListener through onItemsChanged, which sets GameState.detailRequested and redraws the
 * rows.
 */
package com.raltato.equipment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipListView2 extends ListView{
	Context context;
	/**
	 * Filled by reload and read directly by EquipSlotAdapter; after loadItems it holds exactly six
	 * maps, one per slot status, in query order.
	 */
	List<Map<String,Object>> items;
	EquipSlotAdapter adapter;
	GameDatabase dbHelper = new GameDatabase();
	Cursor cursor;
	/**
	 * Opened at the start of loadItems and closed at its end; the cursor field is reused by every
	 * slot section.
	 */
	SQLiteDatabase db;
    public EquipListView2(Context context) {
        super(context);
        this.context = context;
	}
    /**
     * Each slot section runs a count query first and opens the row cursor only when the count is
     * positive. The cursor is read right after moveToFirst without checking its result, so an
     * empty cursor would throw on getString. Only the first matching row is used, so a second item
     * in the same slot is never shown.
     */
    private List<Map<String,Object>> loadItems()
	{
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
		// This map is used only by the status 0 section; every later section assigns a new map
		// before filling it, so entries never share one map.
		Map<String,Object> item = new HashMap<String,Object>();
		db = dbHelper.openDatabase();
		int tmp = dbHelper.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=0 order by b.status");
		if (tmp > 0)
		{
			// Column 2 sums b.wuli, a.gongji and a.fumo, so 10, 3 and 2 give 15. Column 8 sums
			// a.fangyu and a.gongji and decides whether a gem line is shown.
			cursor = db.rawQuery("select b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),b.tili,a.id,a.num,b.wuqi,(a.fangyu+a.gongji) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=0 order by b.status", null);
			cursor.moveToFirst();
			String name = cursor.getString(0);
			int id = cursor.getInt(5);
	        int tili = cursor.getInt(4);
	        int wuli = cursor.getInt(2);
	        int zhili = cursor.getInt(3);
	        int status = cursor.getInt(1);
	        int num = cursor.getInt(6);
	        int wuqi = cursor.getInt(7);
	        int fuzhu = cursor.getInt(8);
	        // When the summed column is 0 or less the stat text is empty; otherwise
	        // levelBonus(num) is added to it and printed with no leading space.
	        String zhuanyong = wuli>0?(""+(GameState.levelBonus(num)+wuli)):"";
        	// With fuzhu at 0 the text is just the stat text; any positive sum appends a new line
        	// built from levelText(gemLevel(fuzhu)).
        	String fuzhuTxt = fuzhu>0?(zhuanyong+"\n已镶嵌"+GameState.levelText(GameState.gemLevel(fuzhu))+"宝石"):zhuanyong;
			item.put("title", GameState.levelText(num)+name+fuzhuTxt);
			item.put("id", id);
			item.put("status", status);
			// The wuqi key is stored only for status 0 rows, and the adapter reads it only for
			// status 0, where a missing key would fail on unboxing.
			item.put("wuqi", wuqi);
			items.add(item);
			cursor.close();
		}
		else {
			// The placeholder keeps the slot's status so the adapter still picks that slot's icon,
			// and its id 0 is what a click on it stores.
			item = new HashMap<String,Object>();
			item.put("title", "没有装备武器");
			item.put("id", 0);
			item.put("status",0);
			item.put("wuqi", 0);
			items.add(item);
		}
		tmp = dbHelper.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=1 order by b.status");
		if (tmp > 0)
		{
			// Same columns as the status 0 query minus b.wuqi, so the gem sum moves to column 7.
			cursor = db.rawQuery("select b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),b.tili,a.id,a.num,(a.fangyu+a.gongji) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=1 order by b.status", null);
			cursor.moveToFirst();
			String name = cursor.getString(0);
			int id = cursor.getInt(5);
	        int tili = cursor.getInt(4);
	        int wuli = cursor.getInt(2);
	        int zhili = cursor.getInt(3);
	        int status = cursor.getInt(1);
	        int num = cursor.getInt(6);
	        int fuzhu = cursor.getInt(7);
	        // Status 1 and 5 rows print the zhili column, which sums b.zhili, a.fangyu and a.fumo,
	        // instead of the wuli column.
	        String zhuanyong = zhili>0?(""+(GameState.levelBonus(num)+zhili)):"";
	        String fuzhuTxt = fuzhu>0?(zhuanyong+"\n已镶嵌"+GameState.levelText(GameState.gemLevel(fuzhu))+"宝石"):zhuanyong;
			item = new HashMap<String,Object>();
			item.put("title", GameState.levelText(num)+name+fuzhuTxt);
			item.put("id", id);
			item.put("status", status);
			items.add(item);
			cursor.close();
		}
		else {
			item = new HashMap<String,Object>();
			item.put("title", "没有装备靴子");
			item.put("id", 0);
			item.put("status",1);
			items.add(item);
		}
		tmp = dbHelper.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=5 order by b.status");
		if (tmp > 0)
		{
			cursor = db.rawQuery("select b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),b.tili,a.id,a.num,(a.fangyu+a.gongji) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=5 order by b.status", null);
			cursor.moveToFirst();
			String name = cursor.getString(0);
	        int id = cursor.getInt(5);
	        int tili = cursor.getInt(4);
	        int wuli = cursor.getInt(2);
	        int zhili = cursor.getInt(3);
	        int status = cursor.getInt(1);
	        int num = cursor.getInt(6);
	        int fuzhu = cursor.getInt(7);
	        String zhuanyong = zhili>0?(""+(GameState.levelBonus(num)+zhili)):"";
	        String fuzhuTxt = fuzhu>0?(zhuanyong+"\n已镶嵌"+GameState.levelText(GameState.gemLevel(fuzhu))+"宝石"):zhuanyong;
			item = new HashMap<String,Object>();
			item.put("title", GameState.levelText(num)+name+fuzhuTxt);
			item.put("id", id);
			item.put("status", status);
			items.add(item);
			cursor.close();
		}
		else {
			item = new HashMap<String,Object>();
			item.put("title", "没有装备护甲");
			item.put("id", 0);
			item.put("status",5);
			items.add(item);
		}
		tmp = dbHelper.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=6 order by b.status");
		if (tmp > 0)
		{
			cursor = db.rawQuery("select b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),b.tili,a.id,a.num,(a.fangyu+a.gongji) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=6 order by b.status", null);
			cursor.moveToFirst();
			String name = cursor.getString(0);
	        int id = cursor.getInt(5);
	        int tili = cursor.getInt(4);
	        int wuli = cursor.getInt(2);
	        int zhili = cursor.getInt(3);
	        int status = cursor.getInt(1);
	        int num = cursor.getInt(6);
	        int fuzhu = cursor.getInt(7);
	        // Status 6 prints the wuli column, with a leading space unlike the status 0, 1 and 5
	        // rows.
	        String zhuanyong = wuli>0?(" "+(GameState.levelBonus(num)+wuli)):"";
	        String fuzhuTxt = fuzhu>0?(zhuanyong+"\n已镶嵌"+GameState.levelText(GameState.gemLevel(fuzhu))+"宝石"):zhuanyong;
			item = new HashMap<String,Object>();
			item.put("title", GameState.levelText(num)+name+fuzhuTxt);
			item.put("id", id);
			item.put("status", status);
			items.add(item);
			cursor.close();
		}
		else {
			item = new HashMap<String,Object>();
			item.put("title", "没有装备头盔");
			item.put("id", 0);
			item.put("status",6);
			items.add(item);
		}
		tmp = dbHelper.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=8 order by b.status");
		if (tmp > 0)
		{
			// This query has its own column order: the third column sums b.tili, a.fangyu and
			// a.fumo, and id, num and the gem sum sit at indexes 3, 4 and 5.
			cursor = db.rawQuery("select b.name,b.status,(b.tili+a.fangyu+a.fumo),a.id,a.num,(a.fangyu+a.gongji) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=8 order by b.status", null);
			cursor.moveToFirst();
			String name = cursor.getString(0);
	        int id = cursor.getInt(3);
	        int wuli = cursor.getInt(2);
	        int status = cursor.getInt(1);
	        int num = cursor.getInt(4);
	        int fuzhu = cursor.getInt(5);
	        String fuzhuTxt = fuzhu>0?("\n已镶嵌"+GameState.levelText(GameState.gemLevel(fuzhu))+"宝石"):"";
	        // Unlike the other slots, the stat text is always added, so a zero sum still shows a
	        // space followed by levelBonus(num).
	        String zhuanyong = " "+(GameState.levelBonus(num)+wuli);
			item = new HashMap<String,Object>();
			item.put("title", GameState.levelText(num)+name+zhuanyong);
			item.put("id", id);
			item.put("status", status);
			items.add(item);
			cursor.close();
		}
		else {
			item = new HashMap<String,Object>();
			item.put("title", "没有装备腰带");
			item.put("id", 0);
			item.put("status",8);
			items.add(item);
		}
		tmp = dbHelper.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=10 order by b.status");
		if (tmp > 0)
		{
			// No gem sum column is selected here, so status 10 titles never carry a gem line.
			cursor = db.rawQuery("select b.name,b.status,(b.wuli+a.gongji+a.fumo),(b.zhili+a.fangyu+a.fumo),b.tili,a.id,a.num from baowu a,shangdian b where a.shangdian_id=b.id and a.person_id="+GameState.selectedPersonId+" and a.status="+GameState.checkKey()+" and b.status=10 order by b.status", null);
			cursor.moveToFirst();
			String name = cursor.getString(0);
	        int id = cursor.getInt(5);
	        int tili = cursor.getInt(4);
	        int wuli = cursor.getInt(2);
	        int zhili = cursor.getInt(3);
	        int status = cursor.getInt(1);
	        int num = cursor.getInt(6);
	        String zhuanyong = wuli>0?" "+(GameState.levelBonus(num)+wuli):"";
	        // a positive zhili value replaces the wuli text
	        String zhuanyong2 = zhili>0?"  "+(GameState.levelBonus(num)+zhili):zhuanyong;
			item = new HashMap<String,Object>();
			item.put("title", GameState.levelText(num)+name+zhuanyong2);
			item.put("id", id);
			item.put("status", status);
			items.add(item);
			cursor.close();
		}
		else {
			item = new HashMap<String,Object>();
			item.put("title", "没有装备坐骑");
			item.put("id", 0);
			item.put("status",10);
			items.add(item);
		}
		// Closed only after all six sections, because each one runs rawQuery on this handle.
		db.close();
		return items;
	}
    /**
     * Must run before onItemsChanged, which dereferences adapter. items is assigned before the
     * adapter is built because getCount and getView read owner.items.
     */
    public void reload()
	{
		items = loadItems();
		adapter = new EquipSlotAdapter(this,context);
		setAdapter(adapter);
	}
	/**
	 * The flag is left for other code to consume. notifyDataSetChanged makes the list call getView
	 * again for the visible rows without reloading items from the database.
	 */
	void onItemsChanged(String str)
	{
		GameState.detailRequested = true;
		adapter.notifyDataSetChanged();
	}
}
