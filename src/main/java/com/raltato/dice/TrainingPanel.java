/*
 * Full-screen panel that shows a ChildGallery with two action buttons and a close button. One
 * button reports counts of children rows. The other, trainAllGirls, checks a purchase flag, money
 * and shengwang, then deducts the cost and sets wuli to 999 on eligible rows before rebuilding the
 * views. buildViews must run before either action, because it creates db.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class TrainingPanel extends ViewGroup
{
  Button closeButton;
  /**
   * Created by the first buildViews call and null until then.
   */
  GameDatabase db;

  Button statsButton, trainAllButton;
  SQLiteDatabase database;
  Context context;
  Random random = new Random();
  ChildGallery statsPanel;
  public TrainingPanel(Context context)
  {
    super(context);
    this.context = context;
  }

  /**
   * Full-screen confirmation popup with RefreshPopupListener on confirm and PopupDismissListener2
   * on cancel; returns true once the popup is shown.
   */
  public Boolean showConfirmDialog(String message,String positiveText,String negativeText,AlertDialog.Builder builder)
  {
	// 新建一个通用消息对话框
	MessageDialog protectedView = new MessageDialog(context);
	
	// 设置消息框内容
	protectedView.setContent(2,message,positiveText, negativeText);
	
	// 新建一个PopupWindow对象(提示框可以全屏显示)
	final PopupWindow dialog = new PopupWindow(protectedView,GameState.screenWidth,GameState.screenHeight,true);  
	
	// 设置提示框显示、隐藏时使用的动画
	dialog.setAnimationStyle(android.R.anim.fade_in);
	
	// 显示提示框
	dialog.showAtLocation(protectedView, Gravity.CENTER, 0, 0);
	
	
	// “确定”按钮监听程序
	protectedView.okButton.setOnClickListener(new RefreshPopupListener(this,dialog));
	  
	// “取消”按钮监听程序
	protectedView.cancelButton.setOnClickListener( new PopupDismissListener2(this,dialog));
	
	
    return true;
  } 
  
  /**
   * Shows two counts in one message: rows whose status is not 1 or 3, and rows with status 0 or 2
   * whose wuli is 999.
   */
  void showCounts(){
	GameState.showMessage(  "女儿总数："+db.queryInt("select count(*) from children where status not in(1,3) ")+
			"\n极品女儿："+db.queryInt("select count(*) from children where status in(0,2) and wuli=999")  
	 ,"确定",new AlertDialog.Builder(context),context);
	
  }
  void trainAllGirls(){
	  // Proceeds only when the fuqi row with id 3 has sword_skill equal to 19.
	  if(db.queryInt("select sword_skill from fuqi where id=3")!=19){
		  GameState.showMessage("你没有购买超级极品女儿书！","确定",new AlertDialog.Builder(context),context);
		  return ;
	  }
	  // c counts the eligible rows: status 0 or 2, wuli not yet 999, and age over 15. Each costs
	  // 500,000,000 money and 200 shengwang, so c=3 needs 1,500,000,000 money and 600 shengwang.
	  int c = db.queryInt("select count(*) from children where status in(0,2) and wuli<>999 and age>15");
	  long money = db.queryLong("select money from game");
	  // The l suffix makes the multiplication long; as int, 500,000,000 times 5 would already
	  // exceed the int range.
	  long ml = 500000000l*c;
	  if(money<ml){
		  // c*5 is the same cost expressed in units of 100,000,000.
		  GameState.showMessage("你的资金不足"+c*5+"亿！","确定",new AlertDialog.Builder(context),context);
		  return ;
	  }
	  // With c=0 the cost is 0, so only the purchase flag or a negative balance can stop the
	  // updates below.
	  if(db.queryInt("select shengwang from emperor")<c*200){
		  GameState.showMessage("你的皇威不足"+c*200,"确定",new AlertDialog.Builder(context),context);
		  return ;
	  }
	  database = db.openDatabase();
	
	  database.execSQL(GameState.getText(-6)+"  money=money-"+ml);
	  database.execSQL(GameState.getText(34));
	  database.execSQL(GameState.getText(-7)+"  shengwang=shengwang-"+c*200);
	  database.execSQL(GameState.getText(33));
	  // This update is not limited by wuli<>999, so rows already at 999 are rewritten with the
	  // same value; c counted only the others.
	  database.execSQL("update children set wuli=999 where status in(0,2) and age>15");
	  // laoshi is recomputed for every row as 17 times a weighted sum; for example, id 1, wuli
	  // 999, zhili 0, tili 0 and person_id 0 give (17+1998)*17 = 34255.
	  database.execSQL("update children set laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17");
	  database.close();
	  // Rebuilding calls loadChildren again, so the gallery reflects the updated rows.
	  buildViews();
	  GameState.showMessage("培训完毕","确定",new AlertDialog.Builder(context),context);
	  
  }
  public void buildViews()
  {
	  // statsButton serves as the created-once marker; db, the gallery and all three buttons are
	  // built together on the first call.
	  if(statsButton == null){
		  db = new GameDatabase();
		  statsPanel =  new ChildGallery(context);
		  statsPanel.setId(-2);
		  
		  statsButton = new Button(context);
	      statsButton.setId(1);
		  statsButton.setBackgroundResource(R.drawable.button_background);
		  statsButton.setText("统计数量");
		  statsButton.setTextColor(Color.WHITE);
		  statsButton.setTextSize(GameState.scaledTextSize(17));
		  statsButton.setOnClickListener(new ShowPageListener(this));
		  
		  trainAllButton = new Button(context);
		  trainAllButton.setId(2);
		  trainAllButton.setBackgroundResource(R.drawable.button_background);
		  trainAllButton.setText("全部培训");
		  trainAllButton.setTextColor(Color.WHITE);
		  trainAllButton.setTextSize(GameState.scaledTextSize(17));
		  trainAllButton.setOnClickListener(new UpgradeAllListener(this));
		  
		  
		  closeButton = new IconButton(context, 22);
		  closeButton.setOnClickListener(new ClearTrainingListener(this));
		  
		  setBackgroundColor(Color.BLACK);
	  } 
	  // The gallery is added first, so the buttons draw over it.
	  removeAllViews();
	  addView(statsPanel);
	  statsPanel.loadChildren();
      addView(statsButton);
      addView(trainAllButton);
      addView(closeButton);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  { 
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      View view = getChildAt(i);
      // Ids -1, -3 and -4 fill the panel, -2 gets a 10-pixel inset, 1 sits at the bottom-left, 2
      // sits just above it, and 1000 goes to the bottom-right.
      switch(view.getId())
      {
        case -1:
        case -3:
        case -4:
          view.setVisibility(VISIBLE);
          view.measure(r - l, b - t);
          view.layout(0, 0, r, b);
          break;

        case -2:
          view.setVisibility(VISIBLE);
          view.measure(r - l, b - t);
              view.layout(10, 10, r - 10, b - 10);
          break;

        case 1: 
          view.setVisibility(VISIBLE); 
          view.measure(r - l, b - t);
          view.layout(0, b-view.getMeasuredHeight(), view.getMeasuredWidth(), b);
          break;
          
        case 2: 
            view.setVisibility(VISIBLE); 
            view.measure(r - l, b - t);
            // This relies on statsButton being laid out earlier in this pass, which holds because
            // buildViews adds it first. For example, if its top is 1200 and this button is 100
            // tall, this button spans y 1100 to 1200.
            view.layout(0, statsButton.getTop()-view.getMeasuredHeight(), view.getMeasuredWidth(), statsButton.getTop());
            break;  
          
        case 1000:
          view.setVisibility(VISIBLE); 
          view.measure(r - l, b - t);
          view.layout(r - view.getMeasuredWidth(), b-view.getMeasuredHeight(), r, b);
            break;
          
      }      
    }
  }
}
