/*
 * Horizontal gallery of generals with status 2 in the current province, plus the recruit flow for
 * the one the player picks. loadRecruits fills parallel arrays where index i holds the name,
 * person id and display label of row i, and RecruitAdapter reads them by position. A tap stores
 * the chosen id and name in GameState and opens a confirm popup; confirming calls recruit, which
 * checks each requirement in turn and only then spends the items and rewrites the chosen person's
 * status.
 */
package com.raltato.emperor;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

public class RecruitGallery extends Gallery {
	Context context;
	
	Cursor cursor;
	/**
	 * These 80-slot arrays are replaced by loadRecruits, which already runs in the constructor, so
	 * their real length is the query's row count.
	 */
	int[] recruitSlots = new int[80];
	String[] recruitNames = new String[80];
	int[] recruitArmies = new int[80];
	int[] recruitIds = new int[80];
	String[] recruitLabels = new String[80];
	SQLiteDatabase database;
	
	//公共数据库操作类
	GameDatabase dbHelper=new GameDatabase();
	
	public RecruitGallery(Context context) {
		
		super(context);
		this.context = context;
		
		//给gallery增加事件
		this.setOnItemClickListener(new RecruitItemClickListener(this));
		
		//加载列表
		loadRecruits();
	}
	
	// 判断是否已经验证
	Boolean isVerified(){
		String result = GameState.getText(10);
		
		if(result.equals("ok"))
			return true;
		
		return false;
	}
	
	// 情况2个按钮的对话框
	public Boolean showRecruitDialog(String titleString,String contentString,String nextButton,AlertDialog.Builder dialog,int situation,String name){
		final MessageDialog messageView = new MessageDialog(context);
		messageView.setContent(2, name, contentString, nextButton);
		// The popup is as large as the screen and focusable; its OK button leads to recruit while
		// cancel only closes it. The caller passes the cost text in name.
		final PopupWindow popupView = new PopupWindow(messageView, GameState.screenWidth,  GameState.screenHeight, true);
		popupView.setAnimationStyle(android.R.anim.fade_in);
		popupView.showAtLocation(messageView, Gravity.CENTER, 0, 0);

		// 点击确定关闭
		messageView.okButton.setOnClickListener(new RecruitConfirmListener(this, popupView));
		// 点击取消关闭
		messageView.cancelButton
				.setOnClickListener(new RecruitCancelListener(this, popupView));
		return true;
	}

	/**
	 * Each check below shows a message and returns before the database is opened, so a failing
	 * check changes nothing; they run in this order: verification, underworld membership, 10 spare
	 * ghost items, 10 daughters with wuli 999, 10 pills in danyao row 7.
	 */
	void recruit(){
		if(!isVerified()){
			GameState.showMessage(GameState.getText(44),"确定",new Builder(context),context);
			return;
		}
		
		int addDiyu;
		//判断是否加入地狱
		addDiyu=dbHelper.queryInt("select sword_skill from fuqi where id=2");
		//没有加入,进入提示窗
		if(addDiyu!=1){
			GameState.showMessage("你要先加入地狱才能招聘！","确定",new Builder(context),context);
			return;
		}
		
		
		
		// 判断是否有足够的装备
		addDiyu=dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)");
		//装备不够,进入提示窗
		if(addDiyu<10){
			GameState.showMessage("你没有10件未装备的鬼魂装备！","确定",new Builder(context),context);
			return;
		}
		
		// 判断是否有10个极品女儿
		addDiyu=dbHelper.queryInt("select count(*) from children where wuli=999");
		//不够,进入提示窗
		if(addDiyu<10){
			GameState.showMessage("你没有10个极品女儿！","确定",new Builder(context),context);
			return;
		}
		
		// 判断是否有10个名将丹
		addDiyu=dbHelper.queryInt("select num from danyao where id=7");
		//不够,进入提示窗
		if(addDiyu<10){
			GameState.showMessage("你没有10个名将丹！","确定",new Builder(context),context);
			return;
		}		
		
		database = dbHelper.openDatabase();		
		
		Cursor cursor;
			
		//删除装备
		cursor = database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,10",null);	
		if(cursor.moveToFirst()){			
			do {
				int id=cursor.getInt(0);
				database.execSQL("delete from baowu where id="+id);
			} while (cursor.moveToNext());
		}	
		cursor.close();			
		
		//删除极品女儿
		cursor = database.rawQuery("select id from children where wuli=999 limit 0,10",null);	
		if(cursor.moveToFirst()){			
			do {
				int id=cursor.getInt(0);
				database.execSQL("delete from children where id="+id);
			} while (cursor.moveToNext());
		}	
		
		//删除10个名将丹
		database.execSQL("update danyao set num=num-10 where id=7");			
		//修改丹药寿命
		database.execSQL("update danyao set shouming="+GameState.checkKey()+"+num%7+num*num");
		
		//扣减wanghou状态
		database.execSQL("update wanghou set status=status-10 where id=17");
		
		//修改所选武将状态
		database.execSQL(GameState.getText(-8)+"  status="+GameState.checkKey()+" where id="+GameState.selectedId);
				
		database.close();		
		
		GameState.showMessage("已经招聘到"+GameState.selectedName,"确定",new Builder(context),context);	
	}
	
	public void loadRecruits() {
	
		// The count uses the same joins and filter as the row query below, so the arrays get one
		// slot per returned row.
		recruitSlots=new int[dbHelper.queryInt("SELECT count(*) FROM person b,skill a,skill c  where b.skill_id=a.id and b.army_type=c.id and b.status=2 and b.diqu='"+GameState.currentProvince+"'")];
		//同时初始化其他数组
		recruitNames=new String[recruitSlots.length];
		recruitArmies=new int[recruitSlots.length];
		recruitIds=new int[recruitSlots.length];
		recruitLabels=new String[recruitSlots.length];
		
		database = dbHelper.openDatabase();
		cursor = database
				.rawQuery(
						"SELECT b.id,b.name,b.wisdom,b.power,b.sword_skill,b.army_skill,a.name,b.life,c.name FROM person b,skill a,skill c  where b.skill_id=a.id and b.army_type=c.id and b.status=2 and b.diqu='"+GameState.currentProvince+"'",
						null);
		
		//有结果时逐行读取
		if(cursor.moveToFirst()){
			//声明临时变量
			String str;
			int i=0;
			do {
				
				//获取姓名
				str=cursor.getString(1);						
				//将str赋值给数组
				recruitNames[i] = str;	
				
				
				
				// Builds the label piece by piece: name A, wisdom 80, power 90, skill " S "
				// trimmed to S, sword_skill 5, army C, army_skill 3 and life 100 give "A 智80武90
				// \n" then "S5 C3 体力100".
				str=str+" 智"+cursor.getString(2)+"武"+cursor.getString(3)+" \n";	
				str=str+cursor.getString(6).trim()+cursor.getString(4)+" ";
				
				str=str+cursor.getString(8)+cursor.getString(5)+" ";
				
				str=str+"体力"+cursor.getString(7);	
				
				//recruitLabels数组赋值
				recruitLabels[i] = str;
				
				recruitIds[i] = cursor.getInt(0);
				
				++i;
			} while (cursor.moveToNext());
		}

		cursor.close();
		database.close();
		
		//加载适配器
		setAdapter(new RecruitAdapter(this,context));
	}
}
