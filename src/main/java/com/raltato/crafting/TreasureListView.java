/*
 * Lists a person's upgradeable items from the game database and runs the upgrade that trades three
 * same-level gems for one level. reload queries the rows into items and attaches a
 * TreasureListAdapter. tryUpgrade checks the level cap and the gem count, records the level in
 * GameState.selectedLevel, and opens a confirm popup whose OK handler calls applyUpgrade.
 * applyUpgrade consumes the gems, upgrades the row in GameState.selectedItemId and raises
 * GameState.dataChanged so CraftLayout rebuilds on its next layout pass.
 */
package com.raltato.crafting;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreasureListView extends ListView {

	GameDatabase dbHelper;
	Context context;
	List<Map<String, Object>> items;
	TreasureListAdapter adapter;
	Cursor cursor;
	SQLiteDatabase database;

	public TreasureListView(Context context) {
		super(context);
		dbHelper=new GameDatabase();
		this.context=context;
	}

	/**
	 * Keeps only rows with a level (a.num) below 8 that belong to GameState.selectedPersonId. An
	 * item that applyUpgrade sets to 100 therefore drops out of the list.
	 */
	private List<Map<String, Object>> queryItems(){
		List<Map<String, Object>> results=new ArrayList<Map<String, Object>>();
		Map<String, Object> item=new HashMap<String, Object>();
		database=dbHelper.openDatabase();
		String sqlOfTreasure="SELECT a.id,b.name,b.wuli,b.zhili,a.num FROM baowu a,shangdian b where a.shangdian_id=b.id and a.status ="+GameState.checkKey()+" and a.num<8 and b.status in(5,6,1,0) and a.person_id="+GameState.selectedPersonId;
		cursor=database.rawQuery(sqlOfTreasure, null);
		if(cursor.moveToFirst()){
			do{
				// statusItem holds column 0, the baowu row id, which is stored under "id".
				// levelItem is a.num, stored under "num".
				int statusItem=cursor.getInt(0);
				int levelItem=cursor.getInt(4);
				Integer num=cursor.getInt(2);
				if(num>0){
					num+=GameState.levelBonus(levelItem);
				}
				num=cursor.getInt(3);
				if(num>0){
					num+=GameState.levelBonus(levelItem);
				}
				String s=cursor.getString(1);
				item=new HashMap<String, Object>();
				// title carries the level label prefix and the trimmed name for display, while
				// title2 keeps the untrimmed name.
				item.put("title", GameState.levelText(levelItem)+s.trim());
				item.put("title2", s);
				item.put("id", statusItem);
				item.put("num", levelItem);
				results.add(item);
			}while(cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return results;
	}

	public Boolean showConfirmPopup(String msg, String text1, String text2, AlertDialog.Builder builder){
		MessageDialog c=new MessageDialog(this.context);
		c.setContent(2, msg, text1, text2);
		PopupWindow w2=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);

		w2.setAnimationStyle(android.R.anim.fade_in);
		w2.showAtLocation(c, Gravity.CENTER, 0, 0);
		// OK dismisses the popup and runs applyUpgrade. Cancel only dismisses it.
		OnClickListener listener2=new ConfirmClickListener(this, w2);
		c.okButton.setOnClickListener(listener2);// 设置button1的事件
		OnClickListener listener3=new CancelClickListener(this, w2);
		c.cancelButton.setOnClickListener(listener3);// 设置button2的事件


		return true;
	}

	public void reload(){
		items=queryItems();
		adapter=new TreasureListAdapter(this,context);
		this.setAdapter(adapter);
	}

	void tryUpgrade(String m,int num){
		// Level 8 and above is refused before any query runs, and that includes the 100 that
		// applyUpgrade sets after level 7.
		if(num>=8){//8级的物品
			AlertDialog.Builder builder=new AlertDialog.Builder(context);    
			GameState.showMessage("物品无法升级！","确定", builder,context);
			return;
		}
		// Needs at least three unowned gems (status 0, person_id 0) of exactly the item's level.
		// For example, a level-3 item needs three level-3 gems.
		String sql="select count(*) from baowu where status=0 and person_id=0 and shangdian_id in(42,43,55) and num="+num;
			int total=dbHelper.queryInt(sql);//查询同品质宝石数目
			if(total<3){
				AlertDialog.Builder builder=new AlertDialog.Builder(context);    
				GameState.showMessage("你没有3个"+GameState.levelText(num)+"宝石！","确定", builder,context);
				return ;
			}
		// Stored globally because applyUpgrade runs later from the popup's OK handler and takes no
		// arguments.
		GameState.selectedLevel=num;
		AlertDialog.Builder builder=new AlertDialog.Builder(context);    
		showConfirmPopup("你要升级"+m+"吗？", "确定", "取消",builder);
	}

	void applyUpgrade(){
		String sql;
		database=dbHelper.openDatabase();

		// limit 3 deletes at most three gems, the same count tryUpgrade checked. Each id is
		// fetched first and then deleted by id.
		sql="select id from baowu where status=0 and person_id=0 and shangdian_id in(42,43,55) and num="+GameState.selectedLevel+" limit 3";
		cursor=database.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			do{
				int baowuId=cursor.getInt(0);
				sql="delete from baowu where id="+baowuId;
				database.execSQL(sql);
			}while(cursor.moveToNext());
		}
		// Level 7 jumps to 100 instead of 8, so 7 becomes 100 while 3 becomes 4. A row at 100 is
		// then excluded by the num<8 list query.
		if(GameState.selectedLevel==7){
			sql="update baowu set num=100 where id="+GameState.selectedItemId;
		}else
		sql="update baowu set num=num+1 where id="+GameState.selectedItemId;
		database.execSQL(sql);

		sql=GameState.getText(121);
		database.execSQL(sql);
		database.close();
		// Tells CraftLayout.onLayout to rebuild its menu on the next pass. The new adapter is
		// built over the current items list.
		GameState.dataChanged=true;
		adapter=new TreasureListAdapter(this,context);
		this.setAdapter(adapter);
	}
}
