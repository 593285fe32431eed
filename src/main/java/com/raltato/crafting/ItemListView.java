/*
 * Lists the selected person's inlaid equipment and splits a chosen piece back into a loose gem.
 * refresh loads baowu rows joined with shangdian for GameState.selectedPersonId and installs a new
 * ItemListAdapter. A tap stores the row id and calls confirmSplit, and the popup's confirm button
 * calls applySplit. applySplit inserts the gem row, deletes the equipment, executes the SQL
 * returned by GameState.getText(121), then calls refresh so the split item leaves the list.
 */
package com.raltato.crafting;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class ItemListView extends ListView {
	GameDatabase dbHelper=new GameDatabase();
	Cursor cursor; //游标
	SQLiteDatabase db;
	List<Map<String, Object>> items;
	ItemListAdapter adapter;
	Context context;
	
	public ItemListView(Context context) {
		super(context);
		this.context = context;
		this.setCacheColorHint(0);
		Drawable drawable=new ColorDrawable(Color.TRANSPARENT);
		this.setDivider(drawable);
	}
	
	private List<Map<String, Object>> loadItems(){
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> listItem = new HashMap<String, Object>();
		db = dbHelper.openDatabase();
		// Only rows whose status equals GameState.checkKey() and whose person_id is the selected
		// person are listed. The column order (name, id, num, gongji, fangyu, tili) fixes the
		// cursor indexes used below.
		cursor=db.rawQuery("select b.name,a.id,a.num,a.gongji,a.fangyu,b.tili from  baowu a,shangdian b where a.shangdian_id=b.id and a.status="+GameState.checkKey()+" and person_id="+GameState.selectedPersonId, null);
		//游标移到第一条记录准备
		if(cursor.moveToFirst()){ 
			do {
				int id=cursor.getInt(1);
				int num=cursor.getInt(2);
				int gongji=cursor.getInt(3);
				int fangyu=cursor.getInt(4);
				String treasureName=cursor.getString(0);
				String gem = GameState.levelText(GameState.gemLevel(gongji+fangyu))+"宝石";//镶嵌后的宝石；
				//生成ListView的元素Map集合
				listItem = new HashMap<String, Object>();
				listItem.put("title", GameState.levelText(num)+treasureName.trim());
				listItem.put("title2", gem);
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
			// The popup is screen-sized and focusable, so taps go to the dialog until one of its
			// two listeners dismisses it.
			final PopupWindow pw = new PopupWindow(p,GameState.screenWidth,GameState.screenHeight,true);         
			pw.setAnimationStyle(android.R.anim.fade_in);  
			pw.showAtLocation(p, Gravity.CENTER, 0, 0);
			
			//绑定事件，确认按钮
			p.okButton.setOnClickListener(new ItemConfirmListener(this,pw));
			//绑定事件，取消按钮
			p.cancelButton.setOnClickListener(new ItemCancelListener(this,pw));
			return true;
		}
	
	public void refresh(){
		items = loadItems();
		adapter = new ItemListAdapter(this,context);
		setAdapter(adapter);
	}
	
	/**
	 * treasureName and num only shape the prompt text; the item that gets split is the one already
	 * stored in GameState.selectedItemId.
	 */
	void confirmSplit(String treasureName, int num){
		String message = "你要分拆出"+treasureName+"吗？\n装备会消失！";
		showConfirmPopup(message,"确定","取消",new AlertDialog.Builder(context));
	}
	
	//实际分拆出宝石
	void applySplit(){
		int gongji=dbHelper.queryInt("select gongji from baowu where id="+GameState.selectedItemId);
		int fangyu=dbHelper.queryInt("select fangyu from baowu where id="+GameState.selectedItemId);
		int num=dbHelper.queryInt("select num from baowu where id="+GameState.selectedItemId);
		// temp is nonzero only when the selected item's shangdian_id is 44, 45, 46, 47 or 64, and
		// then the new row is always shangdian 55 levelled from fangyu. Otherwise gongji above
		// zero gives 42 levelled from gongji; for example, gongji 0 with fangyu 200 gives 43 at
		// gemLevel(200).
		int temp=dbHelper.queryInt("select count(*) from baowu where shangdian_id in(44,45,46,47,64) and id="+GameState.selectedItemId);
		db = dbHelper.openDatabase();
		if(temp>0){
			db.execSQL("insert into baowu(shangdian_id,status,person_id,num,gongji,fangyu) values(55,0,0,"+GameState.gemLevel(fangyu)+",0,0)");
		}else if(gongji>0){
			//分拆出攻宝石
			db.execSQL("insert into baowu(shangdian_id,status,person_id,num,gongji,fangyu) values(42,0,0,"+GameState.gemLevel(gongji)+",0,0)");
		}else{
			//分拆出防宝石
			db.execSQL("insert into baowu(shangdian_id,status,person_id,num,gongji,fangyu) values(43,0,0,"+GameState.gemLevel(fangyu)+",0,0)");
		}
		//删除装备
		db.execSQL("delete from baowu where id="+GameState.selectedItemId);
		db.execSQL(GameState.getText(121));
		// The two checks, level 101 and combined stats above 1600, each lower wanghou row 17's
		// status by one on their own, so an item meeting both lowers it by two.
		if(num==101){
			db.execSQL("update wanghou set status=status-1 where id=17");
		}
		if(gongji+fangyu>1600){
			db.execSQL("update wanghou set status=status-1 where id=17");
		}
		db.close();
		GameState.dataChanged=true;
		refresh();
	}
}
