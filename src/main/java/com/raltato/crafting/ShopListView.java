/*
 * Lists groups of matching baowu rows and merges four of one kind and level into one row of the
 * next level. loadItems groups rows of shangdian 42, 43 or 55 below level 7 and keeps groups of
 * four or more. A tap stores the shangdian id, confirmUpgrade stores the level, and the popup's
 * confirm button calls applyUpgrade, which rewrites the rows and then refreshes the list.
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

public class ShopListView extends ListView {
	GameDatabase dbHelper=new GameDatabase();
	Cursor cursor; //游标
	SQLiteDatabase db;
	List<Map<String, Object>> items;
	ShopListAdapter adapter;
	Context context;
	public ShopListView(Context context) {
		super(context);
		this.context = context;
	}
	
	private List<Map<String, Object>> loadItems(){
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> listItem = new HashMap<String, Object>();
		db = dbHelper.openDatabase();
		// For example, five rows of shangdian 42 at level 2 form one group with count 5 and give
		// one list row, while a group of three such rows is dropped by the having clause.
		cursor=db.rawQuery("select b.name,shangdian_id,count(*),a.num from  baowu a,shangdian b where a.shangdian_id=b.id and a.num<7 and shangdian_id in(42,43,55) group by shangdian_id,num having count(*)>3", null);
		//游标移到第一条记录准备
		if(cursor.moveToFirst()){ 
			do {
				int id=cursor.getInt(1);
				int count=cursor.getInt(2);
				int num=cursor.getInt(3);
				String treasureName=cursor.getString(0);
				//生成ListView的元素Map集合
				listItem = new HashMap<String, Object>();
				listItem.put("title", GameState.levelText(num)+treasureName.trim());
				listItem.put("title2", treasureName);
				listItem.put("id", id);
				listItem.put("num", num);
				items.add(listItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return items;
	}
	
	//显示确认提示框
	public Boolean showConfirmPopup(String message, String okName, String cancelName, AlertDialog.Builder alertDialogBuilder){
		MessageDialog p=new MessageDialog(context);
		p.setContent(2, message, okName, cancelName);
		final PopupWindow pw = new PopupWindow(p,GameState.screenWidth,GameState.screenHeight,true);         
		pw.setAnimationStyle(android.R.anim.fade_in);  
		pw.showAtLocation(p, Gravity.CENTER, 0, 0);
		
		//绑定事件，确认按钮
		p.okButton.setOnClickListener(new ShopConfirmListener(this,pw));
		//绑定事件，取消按钮
		p.cancelButton.setOnClickListener(new ShopCancelListener(this,pw));
		return true;
	}
	
	public void refresh(){
		items = loadItems();
		adapter = new ShopListAdapter(this,context);
		setAdapter(adapter);
	}
	//确认是否进行升级
	void confirmUpgrade(String treasureName, int num){
		// Level 7 is refused with a message; any other level is stored in GameState.selectedLevel
		// for applyUpgrade to read.
		if(num==7){
			GameState.showMessage("传奇物品无法升级！","确定",new AlertDialog.Builder(context),context);
		}else{
			GameState.selectedLevel=num;
			String message = "你要升级"+treasureName+"吗？";
			showConfirmPopup(message,"确定","取消",new AlertDialog.Builder(context));
		}
	}
	//实际进行升级
	void applyUpgrade(){
		db = dbHelper.openDatabase();
		String id="";
		// Only rows with status 0 and person_id 0 of the stored kind and level are counted. If
		// fewer than four are found, nothing is deleted or inserted, but the getText(121)
		// statement still runs.
		cursor=db.rawQuery("select id from baowu where status=0 and person_id=0 and shangdian_id="+GameState.selectedItemId+" and num="+GameState.selectedLevel+" limit 4", null);
		int found=cursor.getCount();
		//游标移到第一条记录准备
		if(found==4 && cursor.moveToFirst()){ 
			do {
				id=String.valueOf(cursor.getInt(0));
				db.execSQL("delete from baowu where id="+id);
			} while (cursor.moveToNext());
		}
		cursor.close();
		if(found==4){
			// The level is written as the SQL expression level+1, so selectedLevel 3 produces the
			// text "3+1" and stores 4.
			db.execSQL("insert into baowu(shangdian_id,status,person_id,num,gongji,fangyu) values("+GameState.selectedItemId+",0,0,"+GameState.selectedLevel+"+1,0,0)");
		}
		db.execSQL(GameState.getText(121));
		db.close();
		GameState.dataChanged=true;
		refresh();
	}
}
