/*
 * List of person rows with positive gongxin, ordered by gongxin descending, each shown with its
 * juewei title and a defense bonus. Tapping a row goes through grantRank to a confirmation popup.
 * Confirming calls tryUpgradeRank, which checks the top level and the gongxin threshold,
 * increments juewei in the database for GameState.selectedId, and sets GameState.rankListChanged
 * so that RankPanel rebuilds on its next layout.
 */
package com.raltato.dice;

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

public class RankListView extends ListView
{
  GameDatabase db = new GameDatabase();
  /**
   * Row maps with the keys title, title2, id, juewei and gongxin; reload replaces the whole list
   * at once.
   */
  List<Map<String, Object>> items;
  RankAdapter adapter;
  Context context;
  SQLiteDatabase database;
  Cursor cursor;
  public RankListView(Context context)
  {
    super(context);
    this.context = context;
    
  }
 
  /**
   * Opens its own database connection and copies every row into a new map, so the returned list
   * outlives the closed cursor.
   */
  private List<Map<String, Object>> loadRanks()
  {
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    Map<String, Object> map;
    
    database = db.openDatabase();
    cursor = database.rawQuery("select a.id,a.name,gongxin,juewei from person a where  gongxin>0 order by gongxin desc", null);
    if (cursor.moveToFirst())
    {
      String st;
      do
      {
    	int id = cursor.getInt(0);
    	String name = cursor.getString(1);
        int gongxin =cursor.getInt(2);
        int juewei =cursor.getInt(3);
      	// juewei values 1 to 5 map to the five title strings; 0 or any value outside that range
      	// keeps the default text.
      	st="无";
      	if(juewei==1)st="男爵";
      	if(juewei==2)st="子爵";
      	if(juewei==3)st="伯爵";
      	if(juewei==4)st="侯爵";
      	if(juewei==5)st="公爵";

      
      	map = new HashMap<String, Object>();
        map.put("title", name+" 爵位："+st+"　　");
        // The defense bonus shown is juewei times 5 percent; for example, juewei 3 shows +15%.
        map.put("title2", "功勋值："+gongxin+" 防御+"+(juewei*5)+"%");
        map.put("id",id);
        map.put("juewei",juewei);
    	map.put("gongxin",gongxin );
      	list.add(map);
      }
      while (cursor.moveToNext());
    }
    
    cursor.close();
    database.close();
    return list;
  }


 
  /**
   * Full-screen confirmation popup whose confirm button carries juewei and gongxin into
   * RankUpgradeListener and whose cancel button only dismisses it; returns true once the popup is
   * shown.
   */
  public Boolean showConfirmDialog(String message,String positiveText,String negativeText,AlertDialog.Builder builder,int juewei,int gongxin)
  {
	// 新建一个通用消息对话框
	MessageDialog protectedView = new MessageDialog(context);
	
	// 设置消息框内容
	protectedView.setContent(2,message,positiveText, negativeText);
	
	// 新建一个PopupWindow对象(提示框可以全屏显示)
	final PopupWindow dialog = new PopupWindow(protectedView,GameState.screenWidth,GameState.screenHeight,true);  
	
	// 设置弹出框打开和关闭时使用的动画
	dialog.setAnimationStyle(android.R.anim.fade_in);
	
	// 显示提示框
	dialog.showAtLocation(protectedView, Gravity.CENTER, 0, 0);
	
	// 确定按钮的监听程序
	protectedView.okButton.setOnClickListener(new RankUpgradeListener(this,dialog,juewei,gongxin));
	  
	// 取消按钮的监听程序
	protectedView.cancelButton.setOnClickListener( new RankUpgradeCancelListener(this,dialog));
	
	
    return true;
  } 
  /**
   * Must run before the list is shown, because it fills items, which the new adapter's getCount
   * reads.
   */
  public void reload()
  {
    items = loadRanks();
    adapter = new RankAdapter(this,context);

    this.setAdapter(adapter);
  }


  /**
   * juewei 5 is the ceiling. Below it, the next level needs (juewei+1)*4000 gongxin; for example,
   * at juewei 2 the row needs at least 12000.
   */
  void  tryUpgradeRank(int juewei,int gongxin){
	 if(juewei==5){
		 GameState.showMessage("已经是最高爵位了。", "确定", new AlertDialog.Builder(context),context);
		 return ;
	 }
	 if(gongxin < (juewei+1)*4000){
		 GameState.showMessage("功勋值需要"+(juewei+1)*4000+"，\n才能升级爵位。", "确定", new AlertDialog.Builder(context),context);
		 return ;
	 }else{
		 database = db.openDatabase();
		 // Updates the row whose id is in GameState.selectedId, as set by GrantRankListener; the
		 // values checked above are the ones captured when the row view was built.
		 database.execSQL(GameState.getText(-8)+"  juewei=juewei+1 where id="+GameState.selectedId);
		 database.close();
		 // RankPanel.onLayout sees this flag and calls buildViews, which reloads the list from the
		 // database.
		 GameState.rankListChanged = true;
		 adapter.notifyDataSetChanged();
	 }
  }
  /**
   * Entry point from a row button; the name labels the popup, and juewei and gongxin pass through
   * it to tryUpgradeRank unchanged.
   */
  void grantRank(String name,int juewei,int gongxin)
  {
	  showConfirmDialog( "你要授予"+name+"新的爵位吗？","确定","取消",new AlertDialog.Builder(context),juewei,gongxin);
	  }
}
