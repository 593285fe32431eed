/*
 * Shows the player's children as a gallery backed by the children table and drives the popups that
 * act on one child. loadChildren queries children with status 1 or 3, joined to their mother in
 * gongzhu, fills parallel arrays indexed by gallery position and installs a new ChildrenAdapter
 * over them. A tap goes through GalleryItemClickListener, which stores the child's id and name in
 * GameState. The popup handlers read those statics, so recruiting and renaming act on whichever
 * child was tapped last. Both flows end by calling loadChildren, which rebuilds the arrays.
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

public class ChildrenGallery extends Gallery {
	
	SQLiteDatabase database;
	Context context;
	GameDatabase db=new GameDatabase();
	Cursor cursor;
	/**
	 * These are parallel arrays: index i of imageIds, names, ages, ids and descriptions all
	 * describe the child at gallery position i. loadChildren replaces the starting length of 80
	 * with the exact row count.
	 */
	int[] imageIds=new int[80];
	String[] names=new String[80];
	int[] ages=new int[80];
	int[] ids=new int[80];
	String[] descriptions=new String[80];
	Random random=new Random();

   public ChildrenGallery(Context context){
        super(context);
        this.context = context;
        this.setOnItemClickListener(new GalleryItemClickListener(this));
      
   }
   
   /**
    * A three-button popup for a child older than 15. OK leads to the recruit confirmation, the
    * cancel button opens the rename dialog and the third button only closes. The method always
    * returns true.
    */
   public Boolean showChildDialog(String title, String msgOK, String msgThird, String msgCancel, AlertDialog.Builder builder, int times,
		   String msg)  {
	   
		MessageDialog ld = new MessageDialog(context);
		ld.setContentWithThird(3, msg, msgOK, msgThird, msgCancel);
		//true：弹窗能够获取焦点
		final PopupWindow window = new PopupWindow(ld, GameState.screenWidth, GameState.screenHeight, true);
	   
		window.setAnimationStyle(android.R.anim.fade_in);
		// The popup is as large as the screen size in GameState and can take focus, so it receives
		// input until a button dismisses it.
		window.showAtLocation(ld, Gravity.CENTER, 0, 0);
		//如果想销毁退出那个窗口popupwindow，调用 window.dismiss( )就ok了。

		ld.okButton.setOnClickListener(new OfficialPromoteListener(this,window));  

		ld.cancelButton.setOnClickListener(new PopupRenameListener(this,window));   
		
		ld.thirdButton.setOnClickListener(new DismissPopupListener(this,window));
	   
	   return true;
   }
   
   /**
    * Opens a dialog that cannot be cancelled, with a text field prefilled from
    * GameState.selectedName. Its one positive button, handled by RenameDialogListener, closes the
    * dialog and writes the name.
    */
   void showRenameDialog(){//修改姓名

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("修改姓名");
        builder.setMessage("限制4个汉字");
        final EditText name = new EditText(context);
        name.setText(GameState.selectedName);
        builder.setView(name);
        builder.setCancelable(false);
        builder.setPositiveButton("确定修改", new RenameDialogListener(this,name));
        AlertDialog alert=builder.create();
        alert.show();
  
	}
   
   
   /**
    * Turns the child with this id into a new person row called name, sets the child's status to 9
    * and reloads the gallery. The child's person_id chooses the stats: one fixed profile when it
    * equals checkKey()*2, a higher fixed profile when it equals checkKey()*3, and otherwise the
    * child's own wuli and zhili with random skills. Only columns 0, 1 and 6 of the select are
    * read.
    */
   void recruitChild(String id, String name){//处理儿子登用
	   SQLiteDatabase database=db.openDatabase();
	   String sql="select wuli,zhili,skill_class,skill_type,tili,army,person_id from children where id="+id;
	   Cursor cursor=database.rawQuery(sql,null);
	   cursor.moveToFirst();
	   String wuli=cursor.getString(0);
	   String zhili=cursor.getString(1);
	   
	   // nextInt's bound is exclusive, so sword_skill and army_skill fall in 15–20, skill_id in
	   // 1–4, life in 250–399 and army_type in 5–7.
	   int sword_skill=15+random.nextInt(6);
	   int skill_id=1+random.nextInt(4);
	   int life=250+random.nextInt(150);
	   int army_skill=15+random.nextInt(6);
	   int army_type=5+random.nextInt(3);
	   int person_id=cursor.getInt(6);
	   cursor.close();
	   // The same checkKey() multiples decide the label that loadChildren shows for this child.
	   if(person_id==GameState.checkKey()*2){//如果为天才
		   GameState.showMessage("恭喜皇上！天才的儿子出现！","确定", new AlertDialog.Builder(context),context);
		   
		   sql="Insert into person(name,wisdom,power,base_wisdom,base_power,status,sword_skill,"+
			   "army_skill,life,base_life,skill_id,zhongcheng,army_type,diqu,image_id) values(";
		   // The name is the only bound parameter; every other value is concatenated into the SQL
		   // text.
		   sql+="?";
		   sql+=","+35200;
		   sql+=","+35200;
		   sql+=","+35200;
		   sql+=","+35200;
		   sql+=","+GameState.checkKey();
		   sql+=","+45;
		   sql+=","+45;
		   sql+=","+26500;
		   sql+=","+26500;
		   sql+=","+skill_id;
		   sql+=","+135;
		   // Special children get army_type raised by 3, so 8–10 instead of 5–7.
		   sql+=","+(army_type+3);
		   sql+=","+"''";
		   sql+=","+0;
		   sql+=")";	      
		   database.execSQL(sql, new Object[]{name});
	   } else if(person_id==GameState.checkKey()*3){//如果为神将
		   GameState.showMessage("恭喜皇上！神将的儿子出现！","确定", new AlertDialog.Builder(context),context);
		   
		   sql="Insert into person(name,wisdom,power,base_wisdom,base_power,status,sword_skill,"+
			   "army_skill,life,base_life,skill_id,zhongcheng,army_type,diqu,image_id) values(";
		   sql+="?";
		   sql+=","+98200;
		   sql+=","+98200;
		   sql+=","+98200;
		   sql+=","+98200;
		   sql+=","+GameState.checkKey();
		   sql+=","+45;
		   sql+=","+45;
		   sql+=","+98500;
		   sql+=","+98500;
		   sql+=","+skill_id;
		   sql+=","+135;
		   sql+=","+(army_type+3);
		   sql+=","+"''";
		   sql+=","+0;
		   sql+=")";	      
		   database.execSQL(sql, new Object[]{name});
	   }else{
		   sql="Insert into person(name,wisdom,power,base_wisdom,base_power,status,sword_skill,"+
				   "army_skill,life,base_life,skill_id,zhongcheng,army_type,diqu,image_id) values(";
	   		sql+="?";
		   // An ordinary child copies zhili into wisdom and base_wisdom and wuli into power and
		   // base_power. These strings go in unquoted, so they must hold numeric text.
		   sql+=","+zhili;
		   sql+=","+wuli;
		   sql+=","+zhili;
		   sql+=","+wuli;
		   sql+=","+GameState.checkKey();
		   // Only this branch uses the random sword_skill, army_skill and life; it also uses a
		   // zhongcheng of 80 instead of 135 and an army_type without the +3.
		   sql+=","+sword_skill;
		   sql+=","+army_skill;
		   sql+=","+life;
		   sql+=","+life;
		   sql+=","+skill_id;
		   sql+=","+80;
		   sql+=","+army_type;
		   sql+=","+"''";
		   sql+=","+0;
		   sql+=")";	      
		   database.execSQL(sql, new Object[]{name});
	   }
	   // Recomputes ck from the stored stats, using the statement prefix from
	   // GameState.getText(-8); the appended text carries no where condition. % is SQLite's
	   // remainder operator. Example: wisdom and base_wisdom 50, power and base_power 60, life and
	   // base_life 300 give 6+6+27+27+3+3 = 72.
	   database.execSQL(GameState.getText(-8)+"  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
	   // Status 9 is outside the 1/3 set that loadChildren selects, so the recruited child drops
	   // out of the gallery.
	   sql="update children set status=9 where id="+id;
	   database.execSQL(sql);
	   // The connection is closed before loadChildren, which opens its own.
	   database.close();
	   loadChildren();//重新加载mainMenu上的儿子小窗口
   }
   
   
   
   
   /**
    * A two-button confirmation: OK runs RecruitPopupListener, which recruits the selected child,
    * and cancel only closes. The method always returns true.
    */
   public Boolean showRecruitPopup(String msg, String msgOK, String msgCancel, AlertDialog.Builder builder)  {
	   
		MessageDialog ld = new MessageDialog(context);
		ld.setContent(2, msg, msgOK, msgCancel);
		
		//true：弹窗能够获取焦点
		final PopupWindow window = new PopupWindow(ld, GameState.screenWidth, GameState.screenHeight, true);
	   
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(ld, Gravity.CENTER, 0, 0);
		//如果想销毁退出那个窗口popupwindow，调用 window.dismiss( )就ok了。

		ld.okButton.setOnClickListener(new RecruitPopupListener(this,window));  

		ld.cancelButton.setOnClickListener(new ClosePopupListener(this,window));   
	   
	   return true;
   }
   
   
   /**
    * The popup for a child aged 15 or under: OK opens the rename dialog and cancel closes.
    */
   void showConfirmPopup(String msg, String msgOK, String msgCancel, AlertDialog.Builder builder)  {
	   
		MessageDialog ld = new MessageDialog(context);
		ld.setContent(2, msg, msgOK, msgCancel);
		
		//true：弹窗能够获取焦点
		final PopupWindow window = new PopupWindow(ld, GameState.screenWidth, GameState.screenHeight, true);
	   
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(ld, Gravity.CENTER, 0, 0);
		//如果想销毁退出那个窗口popupwindow，调用 window.dismiss( )就ok了。

		ld.okButton.setOnClickListener(new ConfirmPopupListener(this,window));  

		ld.cancelButton.setOnClickListener(new CancelPopupListener(this,window));   
	   
  }
   
   
    /**
     * Rebuilds every parallel array from the database and installs a new adapter. When childFilter
     * equals checkKey()*2, both queries also keep only rows with person_id at or above that value.
     * The count query and the row query must keep the same filters, because the arrays are sized
     * from the count before the rows are read.
     */
    public void loadChildren() {//生成儿子 
    	
     
    	
    	String sqlcount="SELECT count(*) FROM children a,gongzhu b where a.mother=b.id and a.status in(1,3)";
        if(GameState.childFilter==GameState.checkKey()*2){//如果为天才模式
        	sqlcount+=" and person_id >="+GameState.checkKey()*2;       	
        } 
     	// Runs through db.queryInt before this method opens its own connection.
     	int iCount=db.queryInt(sqlcount);
    	imageIds=new int[iCount];
	    names=new String[iCount];
	    descriptions=new String[iCount];
	    
	    ages=new int[iCount];
	    ids=new int[iCount];    
	     
    	database=db.openDatabase();
    	String sql="SELECT a.id,age,a.name,b.name,person_id FROM children a,gongzhu b where a.mother=b.id and a.status in(1,3)";
    	
        if(GameState.childFilter==GameState.checkKey()*2){//如果为天才模式
          sql+=" and person_id>="+GameState.checkKey()*2;
        } 
    	cursor=database.rawQuery(sql,null);    	
    	// With no rows, moveToFirst returns false and every array stays at length 0.
    	if(cursor.moveToFirst()) {    		
    		int nowId=0;    		
  	    	do{  	    		
  	    		
  	  	    	ages[nowId]=cursor.getInt(1); 	   
  	  	    	names[nowId]=cursor.getString(2);  
  	  	    	int person_id=cursor.getInt(4);;  	 
  	  	    	String person_msg="普通儿子";
  	  	    	// A person_id of 0, or a value that matches neither multiple, keeps the label
  	  	    	// 普通儿子.
  	  	    	if(person_id!=0){
  	  	    	
  	  	    	if(person_id==GameState.checkKey()*2){
  	  	    		person_msg="天才儿子";
  	  	    	}
  	  	    	
  	  	    	if(person_id==GameState.checkKey()*3){
  	  	    		person_msg="神将儿子";  	  	    		
  	  	    	}
  	  	    	
  	  	    	}
  	  	    	
  	  	    	// For example, name A, age 17, ordinary, mother B gives "A 17岁 ", a line break,
  	  	    	// then "普通儿子 - 母亲：B".
  	  	    	descriptions[nowId]=names[nowId]+" "+ages[nowId]+"岁 \n"+person_msg+" - 母亲："+cursor.getString(3);
  	  	    	ids[nowId]=cursor.getInt(0);  	
  	  	    	// The picture comes from the id modulo 5, e.g. id 12 picks childImageIds[2], so a
  	  	    	// child keeps the same picture across reloads.
  	  	    	imageIds[nowId]=GameState.childImageIds[ids[nowId]%5];
  	  	    	nowId++;
  	    	} while(cursor.moveToNext());
    		
    	}

        cursor.close();
        database.close();         
    	// A new adapter is created on every load rather than notifying the old one.
    	this.setAdapter(new ChildrenAdapter(this,context));   	
    }

   
}
