/*
 * Lists the player's daughters in a gallery, reading them from the children and gongzhu tables,
 * and runs the paid training that raises a chosen daughter's wuli. A tap goes through
 * ChildItemClickListener, which stores the selection in GameState and opens one of the popups
 * built here; their buttons call back into this gallery. trainWuli charges first, rolls the
 * result, recomputes laoshi and then reloads the gallery.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class ChildGallery extends Gallery {
	Context context;
    GameDatabase counter=new GameDatabase();
    Random random=new Random();
    SQLiteDatabase db;  
    Cursor cursor;
    /**
     * Parallel arrays: index i in each one describes gallery position i. loadChildren reallocates
     * ids, names, ages and childIds to the row count.
     */
    int[] ids =new int[80];
    String[] names=new String[80];
    int[] ages=new int[80];
    int[] childIds=new int[80];
    String[] labels=new String[80];
    public ChildGallery(Context z) {
    		super(z);
    		context=z;
    		this.setOnItemClickListener(new ChildItemClickListener(this));
    }
/**
 * Opens a full-screen popup showing shortContent with three buttons. Each button's listener holds
 * this gallery and the popup, so it can close the popup and act.
 */
public Boolean showUpgradeDialog(String content,String okText,String thirdText,String cancelText,AlertDialog.Builder ab,int h,String shortContent){		
		MessageDialog md=new MessageDialog(context);
		md.setContentWithThird(3,shortContent,okText,thirdText, cancelText);
		PopupWindow popup=new PopupWindow(md,common.GameState.screenWidth,common.GameState.screenHeight,true);
		popup.setAnimationStyle(android.R.anim.fade_in);	
		popup.showAtLocation(md, Gravity.CENTER, 0, 0);		
		md.okButton.setOnClickListener(new PopupResetClick(this,popup));
		md.cancelButton.setOnClickListener(new PopupConfirmClick(this,popup));			
		md.thirdButton.setOnClickListener(new PopupDismissClick(this,popup));				
		return true;
}
  void trainWuli(){
  	// Both costs are checked before the database opens, so a refusal changes nothing.
  	if (counter.queryLong("select money from game") < 500000000){
  		GameState.showMessage("你的资金不足5亿！", "确定", new AlertDialog.Builder(context),context);
  		return;
  	}
  	if (counter.queryInt("select shengwang from emperor") < 200){
  		GameState.showMessage("你的皇威不足200！", "确定", new AlertDialog.Builder(context),context);
  		return;
  	}  	
  	// The cost updates run before the roll, so the price is paid whatever the outcome.
  	db = counter.openDatabase();
  	db.execSQL(GameState.getText(-6)+"  money=money-500000000");
  	db.execSQL(GameState.getText(34));
  	db.execSQL(GameState.getText(-7)+"  shengwang=shengwang-200");
  	db.execSQL(GameState.getText(33));
	// 出极品女儿的几率为1/max
	int max = 100;
	// Either bonus lowers max from 100 to 10: keji row 9 huode equal to checkKey()*2, or fuqi row
	// 3 sword_skill of 18.
	int kghuode = counter.queryInt("select huode from keji where id=9");
	int max2 = GameState.checkKey() * 2;
	if (kghuode == max2) {
	  max = 10;
	}
	int swordInt=counter.queryInt("select sword_skill from fuqi where id=3");
	if (swordInt == 18) max = 10;
	// nextInt(max) returns 0..max-1 and only the value 1 wins, so the chance is 1 in 100 or 1 in
	// 10.
	int lucky=random.nextInt(max);
	// sword_skill为19时必出极品女儿
	if (lucky==1 || swordInt == 19) {	
		  if (common.GameState.effectPending) {
			common.GameState.effectPending = false;
		    common.GameState.playSound(4, context);
	      }
		  db.execSQL("update children set wuli=999 where id=" + GameState.selectedChildId);
	 	  GameState.showMessage("恭喜皇上，极品女儿出现了！", "确定", new AlertDialog.Builder(context),context);
	}
	else {
		// The ordinary result adds 1 to 10; for example, nextInt(10)=4 gives +5.
		int add = random.nextInt(10) + 1;
		db.execSQL("update children set wuli=wuli+" + add + " where id=" + GameState.selectedChildId);
		GameState.showMessage("魅力提高了" + add , "确定", new AlertDialog.Builder(context),context);
	}			
	// laoshi is recomputed for every child row. For example, id 3, wuli 10, zhili 5, tili 2 and
	// person_id 10 give (51+20+15+8+70)*17 = 2788.
	db.execSQL("update children set laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17");
	db.close();
 	// LoyaltyPanel checks this flag in onLayout and rebuilds itself.
 	GameState.refreshRequired=true;
 	loadChildren();
  }		
  void showNameDialog(String content,String okText,String cancelText,AlertDialog.Builder ab){		
		MessageDialog md=new MessageDialog(context);
		md.setContent(2,content,okText, cancelText);
		PopupWindow popup=new PopupWindow(md,common.GameState.screenWidth,common.GameState.screenHeight,true);
		popup.setAnimationStyle(android.R.anim.fade_in);	
		popup.showAtLocation(md, Gravity.CENTER, 0, 0);		
		md.okButton.setOnClickListener(new PopupRetryClick(this,popup));
		md.cancelButton.setOnClickListener(new PopupCloseClick(this,popup));				
  }
  void showRenameDialog(){			 	
	  AlertDialog.Builder nameBuilder=new AlertDialog.Builder(context);
	  nameBuilder.setTitle("修改姓名");
	  nameBuilder.setMessage("限制4个汉字");
	  final EditText inputServer = new EditText(context);	
	  inputServer.setText(GameState.selectedName);
	  nameBuilder.setView(inputServer);	  
	  nameBuilder.setCancelable(false);
	  nameBuilder.setPositiveButton("确定修改", new RenameChildClick(this,inputServer));
      nameBuilder.create().show();
  }
    public void loadChildren(){
    	// This count sizes the arrays before the same query's rows are copied into them by index.
    	int h=counter.queryInt("SELECT count(*) FROM children a,gongzhu b where a.mother=b.id and a.status in(2,0) order by age desc limit 25");    
    	ids =new int[h];
        names=new String[h];
        ages=new int[h];
        childIds=new int[h];
                
    	db=counter.openDatabase();    	
    	cursor=db.rawQuery("SELECT a.id,age,a.name,b.name,a.wuli FROM children a,gongzhu b where a.mother=b.id and a.status in(2,0) order by age desc limit 25", null);
    	if (cursor.moveToFirst()) {
      	 int i=0;
      	 do {
       	   int wuli=cursor.getInt(4);
       	   ages[i]=cursor.getInt(1);
        	   names[i]=(cursor.getString(2));
        	   String leixing=" 普通女儿";
        	   // 999 is the value trainWuli writes for the rare result; any other wuli is labelled
        	   // ordinary.
        	   if (wuli==999) leixing=" 极品女儿";
        	   labels[i]=names[i]+" "+ages[i]+"岁\n母亲"+cursor.getString(3)+leixing;
        	   childIds[i]=(cursor.getInt(0));   
        	   h=childIds[i];	   
		   // h now holds the child id, and the picture cycles through six entries; for example, id
		   // 14 uses childImageIds[2].
		   ids[i]=GameState.childImageIds[h%6];
		   i++;
       	  } 
       	  while (cursor.moveToNext());
     	}
     	cursor.close();
     	db.close();
     	this.setAdapter(new DiceGridAdapter(this,context));    
    }
}
