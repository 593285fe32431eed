/*
 * Gallery of gongzhu rows with status 1 whose sex matches the emperor's. loadGirls reads these
 * rows into parallel arrays, and GirlImageAdapter and PrincessClickListener index those arrays by
 * position. Tapping an item starts a two-step sell flow: showSellConfirm opens a full-screen
 * popup, and its confirm button opens showConfirm. The confirm button of that second popup,
 * SellToEmperorListener, writes the sale and calls loadGirls again, which rebuilds the arrays and
 * the adapter.
 */
package com.raltato.dice;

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

public class PrincessGallery extends Gallery
{
  GameDatabase db = new GameDatabase();
  /**
   * These are parallel arrays indexed by gallery position. loadGirls replaces imgIds, names,
   * statuses and girlIds with arrays sized to the query count, while imgPaths and extras keep
   * their initial 161 slots.
   */
  int[] imgIds = new int[161];
  String[] names = new String[161];
  int[] statuses = new int[161];
  int[] extras = new int[161];
  int[] girlIds = new int[161];
  String[] imgPaths = new String[161];
  Context context;
  Cursor cursor;
  SQLiteDatabase database;
  
  public PrincessGallery(Context context)
  {
    super(context);
    this.context = context;
    // 注册监听程序。
    setOnItemClickListener(new PrincessClickListener(this));  
  }

  /**
   * Second sell confirmation, shown as a full-screen MessageDialog popup. Its confirm button runs
   * SellToEmperorListener and its cancel button only dismisses the popup; the method returns true
   * once the popup is shown.
   */
  public Boolean showConfirm(String message,String positiveText,String negativeText,AlertDialog.Builder builder)
  {
	// 新建一个提示框视图
	MessageDialog protectedView = new MessageDialog(context);
	
	// 设置提示框的布局以及提示信息
	// 这里没设置题目TITLE
	protectedView.setContent(2,message,positiveText, negativeText);
	
	// 新建一个PopupWindow对象(提示框可以全屏显示)
	final PopupWindow dialog = new PopupWindow(protectedView,GameState.screenWidth,GameState.screenHeight,true);  
	
	// 设置提示框显示、隐藏时使用的动画
	dialog.setAnimationStyle(android.R.anim.fade_in);
	
	// 显示提示框
	dialog.showAtLocation(protectedView, Gravity.CENTER, 0, 0);
	
	// “确定”按钮监听程序
	protectedView.okButton.setOnClickListener(new SellToEmperorListener(this,dialog));
	  
	// “取消”按钮监听程序
	protectedView.cancelButton.setOnClickListener( new SellDialogCancelListener(this,dialog));
	
	
    return true;
  } 
  /**
   * First sell prompt: passes 4 and imgPath to setContentWithImage, shows the popup full screen,
   * and leads to showConfirm through SellConfirmListener on confirm.
   */
  public Boolean showSellConfirm(String message,String positiveText,String negativeText,AlertDialog.Builder builder , Context context, int status, String imgPath)
  {
	// 新建一个提示框视图
	MessageDialog protectedView = new MessageDialog(this.context);
	
	// 设置提示框信息
	protectedView.setContentWithImage(4,imgPath, positiveText, negativeText);
	
	// 新建PopupWindow对象(提示框可以全屏显示。常量GameState.screenWidth，GameState.screenHeight为当前屏幕
	// 的宽度和高度。
	final PopupWindow dialog = new PopupWindow(protectedView,GameState.screenWidth,GameState.screenHeight,true);  
	
	// 设置提示框打开和关闭时的动画效果。
	dialog.setAnimationStyle(android.R.anim.fade_in);
	
	// 显示提示框
	dialog.showAtLocation(protectedView, Gravity.CENTER, 0, 0);
	
	// “出售”按钮触发的响应
	protectedView.okButton.setOnClickListener(new SellConfirmListener(this,dialog));
	  
	// “取消”按钮触发的响应
	protectedView.cancelButton.setOnClickListener( new SellCancelListener(this,dialog));
	
	
    return true;
  } 
  /**
   * Counts the matching rows first so the arrays can be sized exactly, then copies the rows into
   * them in cursor order and installs a fresh GirlImageAdapter.
   */
  public void loadGirls()
  {
    int sex= db.queryInt("select sex from emperor");
    String sql = "SELECT count(*) FROM gongzhu a left join feizi b on a.fenghao=b.id where a.status=1";
    
    // sex 1 on the emperor row selects a.sex=1 rows; any other value, including 0, selects a.sex=0
    // rows.
    if(sex==1){
      sql += " and a.sex=1";
    }else{ 
      sql += " and a.sex=0";
    }
    // A count of 0 gives empty arrays; moveToFirst then returns false, and the new adapter reports
    // no items.
    int count = db.queryInt(sql);
    imgIds = new int[count];
    names = new String[count];
    statuses = new int[count];
    girlIds = new int[count];
    database = db.openDatabase();
    int i;
    // This query must carry the same filter as the count query above, so that the number of rows
    // matches the array lengths.
    sql = "SELECT a.id,a.name,a.img_id,a.sex_class,a.status,a.img_path,ifnull(b.name,'null'),a.huaiyin FROM gongzhu a left join feizi b on a.fenghao=b.id where a.status=1";
    if(sex==1){
    	sql += " and a.sex=1";
    }else{
    	sql += " and a.sex=0";
    }
    cursor = database.rawQuery(sql, null);
    if (cursor.moveToFirst())
    {
      i = 0;
      do
      {
        String name = cursor.getString(1);
        int huaiyin = cursor.getInt(7);
        int id = cursor.getInt(0);
        int imgId = cursor.getInt(2);
        int status = cursor.getInt(4);
        imgIds[i] = imgId;
        names[i] = name;
        statuses[i] = status;
        girlIds[i] = id;
        imgPaths[i] = "";
        i++;
      }
      while (cursor.moveToNext());
    }
    
    // Every value the views need is already copied into the arrays, so the cursor and database can
    // be closed before the adapter is created.
    cursor.close();
    database.close();
    GirlImageAdapter adpt = new GirlImageAdapter(this,context);
    setAdapter(adpt);  
    
  }
}
