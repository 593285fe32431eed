/*
 * Gallery of fallen people who can be brought back. loadList fills parallel arrays from the person
 * table and attaches a ResurrectAdapter; a tap stores the chosen id and name in GameState and
 * opens a popup through showPopup, whose confirm button calls resurrect. resurrect spends 20
 * children rows with wuli=999, sets the chosen person's status to GameState.checkKey(), and
 * reloads the list.
 */
package com.raltato.emperor;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

/**
 *复活选择窗体
 *
 */
public class ResurrectGallery extends Gallery{
	
	Context context;
	GameDatabase dbHelper=new GameDatabase();//数据库帮助类
	SQLiteDatabase database;//数据库
	Cursor cursor;//数据游标
	int codes[]=new int[80];
	String names[]=new String[80];
	int powers[]=new int[80];
	int[] ids=new int[80];//ID
	String[] descriptions = new String[80];

	public ResurrectGallery(Context context) {
		super(context);
		this.context=context;
		this.setOnItemClickListener(new ResurrectItemClickListener(this));
		loadList();//加载列表
	}
	
	/**
	 * 显示结果弹出框
	 * @param depict
	 */
	public Boolean showPopup(String extra, String str, String button, AlertDialog.Builder builder, int type, String depict) 
	{
		MessageDialog message = new MessageDialog(context);
		message.setContent(2, depict, str, button);
		final PopupWindow Popup=new PopupWindow(message, GameState.screenWidth , GameState.screenHeight,true);
		Popup.setAnimationStyle(android.R.anim.fade_in);
		Popup.showAtLocation(message, Gravity.CENTER, 0, 0);
    	message.okButton.setOnClickListener(new ConfirmClickListener(this,Popup));
    	message.cancelButton.setOnClickListener(new DismissClickListener(this,Popup));
    	return true;
    }
	
	
	/**
	 * 复活
	 */
	void resurrect(){
		// At least 20 children rows with wuli 999 are needed; with fewer a message is shown and
		// the database is left untouched.
		int number=dbHelper.queryInt("select count(*) from children where wuli=999");
		
		if(number<20){
			GameState.showMessage("你没有20个极品女儿！", "确定", new AlertDialog.Builder(context), context);
			return;
		}
		
		database=dbHelper.openDatabase();//打开数据库连接
		cursor = database.rawQuery("select id from children where wuli=999 limit 0,20", null);
		int id;
		if (cursor.moveToFirst()) {
			do {
				id=cursor.getInt(0);
				database.execSQL("delete from children where id="+id);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// GameState.selectedId must already be set, which ResurrectItemClickListener does before
		// the popup opens; it is a string spliced into the SQL.
		String	sql="update person set status="+GameState.checkKey()+" where id="+GameState.selectedId;
		database.execSQL(sql);//执行SQL语句		
		database.close();
		loadList();//加载列表
		GameState.showMessage("已经复活"+GameState.selectedName, "确定", new AlertDialog.Builder(context), context);
	}
	
	/**
	 * 加载列表
	 */
	public void loadList(){
		// The count and the row query below share one WHERE clause: people with id 51 to 168,
		// status 3 to 999 and base power below 10000. The count sizes the arrays, so the two
		// clauses must stay identical for the loop to stay within bounds.
		int number=dbHelper.queryInt("SELECT count(*) FROM person b,skill a,skill c  where b.skill_id=a.id and b.base_power<10000 and b.army_type=c.id and b.id>50 and b.id<169 and b.status>2 and b.status<1000");
		codes=new int[number];
		names=new String[number];
		powers=new int[number];
		ids=new int[number];
		descriptions=new String[number];
		database=dbHelper.openDatabase();//打开数据库连接
		cursor = database.rawQuery("SELECT b.id,b.name,b.wisdom,b.power,b.sword_skill,b.army_skill,a.name,b.life,c.name FROM person b,skill a,skill c  where b.skill_id=a.id and b.base_power<10000 and b.army_type=c.id and b.id>50 and b.id<169 and b.status>2 and b.status<1000", null);
		int code=0;
		String personName,wuli,zhili,skillName,soldierTypeName,wuLiSkill,zhiLiSkill,str;
		if (cursor.moveToFirst()) {
			do {
				str=cursor.getString(7);
				zhili=cursor.getString(2);
				wuli=cursor.getString(3);
		    	personName=cursor.getString(1);
		    	soldierTypeName=cursor.getString(8);
				
		    	zhiLiSkill=cursor.getString(6).trim();
		    	wuLiSkill=cursor.getString(4);
		    	skillName=cursor.getString(5);
		    	
				// Example: name A, wisdom 80, power 90, skill name X, sword_skill 5, army type Y,
				// army_skill 7, life 100 gives "A 智80武90 \nX5 Y7 体力100".
				descriptions[code] = personName + " 智" + zhili+"武"+ wuli + " "
						+ "\n"+zhiLiSkill + wuLiSkill+" "+soldierTypeName+skillName + " 体力" + str;
		    	names[code]=personName;
		    	ids[code]=cursor.getInt(0);
		    	code++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		this.setAdapter(new ResurrectAdapter(this,context));
	}
}
