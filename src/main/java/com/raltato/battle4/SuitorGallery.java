/*
 * Horizontal picker of the suitors in the current province, plus the proposal flow that starts
 * from a pick. loadSuitors fills parallel arrays (names, ids, image ids, statuses, descriptions)
 * from the gongzhu and taijian tables and hands them to SuitorAdapter. A click, routed through
 * SuitorItemClickListener, opens a MessageDialog in a full-screen PopupWindow whose buttons lead
 * to propose, askForGift, removeGift or refreshList. Those flows end by setting firstPanelPending
 * or secondPanelPending in GameState, which the enclosing MarriageView reads on its next layout to
 * start a battle.
 */
package com.raltato.battle4;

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

public class SuitorGallery extends Gallery {
  /**
   * loadSuitors resizes imageIds, names, statuses and girlIds to the row count, while notes and
   * descriptions keep this size of 180.
   */
  int[] imageIds = new int[180];
  String[] names = new String[180];
  int[] statuses = new int[180];
  int[] girlIds = new int[180];
  String[] notes = new String[180];
  String[] descriptions = new String[180];
  Cursor cursor;
  SQLiteDatabase database;
  GameDatabase db = new GameDatabase();
  Context context;
  public SuitorGallery(Context context){
    super(context);
    this.context = context;    
    // Item clicks go to SuitorItemClickListener, which records the selection in GameState before
    // opening a dialog.
    setOnItemClickListener(new SuitorItemClickListener(this));
  }

  Boolean canPropose(){
      // Proposing is allowed only when GameState text entry 10 equals "ok".
      return GameState.getText(10).equals("ok") ? true:false;
  }

  /**
   * Shows the requested gift in a modal full-screen popup. OK hands gift, a shangdian id, to
   * SuitorGiftListener, which calls removeGift. The method always returns true.
   */
  public Boolean showConfirmDialog(String message, String okName, String cancelName,
                                 AlertDialog.Builder builder, int gift) {
    MessageDialog dialog = new MessageDialog(this.context);
    dialog.setContent(2, message, okName,
                                  cancelName);
    PopupWindow popup = new PopupWindow(dialog,
                                                   GameState.screenWidth, GameState.screenHeight, true);
    popup.setAnimationStyle(android.R.anim.fade_in);
    popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
    dialog.okButton.setOnClickListener(new SuitorGiftListener(this,popup,
    		gift));
    dialog.cancelButton.setOnClickListener(new SuitorPopupCloseListener(this,popup));
    return true;
  }

  /**
   * Uses the same popup as showConfirmDialog, but OK goes to refreshList through
   * SuitorRefreshListener, which queues the second battle panel; always returns true.
   */
  public Boolean showGiftDialog(String message, String okName, String cancelName,
                                AlertDialog.Builder builder, Context context,int gift,String note) {
    MessageDialog dialog = new MessageDialog(this.context);
    dialog.setContent(2, message, okName,
                                  cancelName);
    PopupWindow popup = new PopupWindow(dialog,
                                                   GameState.screenWidth, GameState.screenHeight, true);
    popup.setAnimationStyle(android.R.anim.fade_in);
    popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
    dialog.okButton.setOnClickListener(new SuitorRefreshListener(this,popup)
    		);
    dialog.cancelButton.setOnClickListener(new SuitorCloseListener(this,popup));
    return true;
  }
 
  /**
   * Uses up one owned baowu row whose shangdian_id matches gift. If there is none, the player is
   * told to buy it. Otherwise the row is deleted, firstPanelPending is set so MarriageView starts
   * the card round on its next layout, and the adapter is reset.
   */
  void removeGift(int gift){
      int i = db.queryInt("select count(*) from baowu where shangdian_id="+gift);
      if(i==0)
      	GameState.showMessage("你没有这个礼物，\n请到商店购买。","确定",new AlertDialog.Builder(context),context);
      else{
    	  // Only the row whose id this query returns is deleted, even when several rows match.
    	  int id = db.queryInt("select id from baowu where shangdian_id="+gift);
    	  SQLiteDatabase database = db.openDatabase();
    	  database.execSQL("delete  from baowu where id="+id);
    	  database.close();
    	  GameState.firstPanelPending = true;
          setAdapter(new SuitorAdapter(this,context));
      }
  }

  /**
   * OK runs propose through SuitorProposeListener, and cancel only dismisses the popup; always
   * returns true.
   */
  public Boolean showProposeDialog(String message, String okName, String cancelName,
                                 AlertDialog.Builder builder,Context context,int gift,String note) {
    MessageDialog dialog = new MessageDialog(this.context);
    dialog.setContent(2, message, okName,
                                  cancelName);
    PopupWindow popup = new PopupWindow(dialog,
                                                   GameState.screenWidth, GameState.screenHeight, true);
    popup.setAnimationStyle(android.R.anim.fade_in);
    popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
    dialog.okButton.setOnClickListener(new SuitorProposeListener(this,popup));
    dialog.cancelButton.setOnClickListener(new SuitorCancelListener(this,popup));
    return true;
  }

  /**
   * The wanghou row with id 10 must have a status equal to three times GameState.checkKey(), and
   * canPropose must hold. Only then does askForGift ask for a gift; each failed check shows a
   * message instead.
   */
  void propose(){
      int status = db.queryInt("select status from wanghou where id=10");
      if(status!=GameState.checkKey()*3){
    	  GameState.showMessage("你必须占领天国，才能求婚。", "确定",new AlertDialog.Builder(context),context);
    	  return ;
      }
      boolean flag = canPropose();
      if(!flag)
      	GameState.showMessage(GameState.getText(43),"确定",new AlertDialog.Builder(context),context);
      else
          askForGift();
  }

  // the registered copy's proposal: the suitor names the gift she wants
  void askForGift(){
      {
          // The wanted gift id comes from the huaiyin column of the selected gongzhu row, and its
          // display name comes from shangdian.
          int gift = db.queryInt("select huaiyin from gongzhu where id="+GameState.selectedGirlId);
          String appr = db.queryString("select name from shangdian where id="+gift);
          String content = "【"+GameState.girlName+"】："+" 我想要【"+appr+"】，\n你能买给我吗？";
          showConfirmDialog(content, "赠送礼物","取消", new AlertDialog.Builder(context),gift);
      }
  }

  void refreshList(){
	  // Queues the second battle panel for MarriageView's next layout, then resets the adapter.
	  GameState.secondPanelPending = true;
      setAdapter( new SuitorAdapter(this,context));
  }

  /**
   * Counts first to size the arrays, then fills them from a cursor over status-0 gongzhu rows in
   * the current province, then appends a taijian entry when any exists.
   */
  public void loadSuitors(){
      String sql;
      
      // When the emperor's sex is 0, only gongzhu rows with sex 0 are counted and listed, and both
      // SQL strings get the same filter.
      int sex = db.queryInt("select sex from emperor");
      sql = "SELECT count(*) FROM gongzhu where status=0 and diqu='"+GameState.currentProvince+"' ";
      if(sex==0) sql += " and sex=0";
      int count1 = db.queryInt(sql);
      int count2 = db.queryInt("select count(*) from taijian where status=0 and diqu='"+GameState.currentProvince+"'");
      // Example: 3 matching gongzhu rows and 1 taijian row give arrays of 4, with the princesses
      // at 0 to 2 and the taijian entry at 3.
      int total = count1+count2;
      imageIds = new int[total];
      names = new String[total];
      statuses = new int[total];
      girlIds= new int[total];
      this.database = db.openDatabase();
      
      sql = "SELECT a.id,a.name,a.img_id,a.sex_class,a.status,a.img_path FROM gongzhu a where a.status=0 and diqu='"+GameState.currentProvince+"'";
      if(sex==0) sql += " and sex=0";
      cursor = database.rawQuery(sql, null);
      int n =0;
      if (cursor.moveToFirst()) {
    	  do{
          	 String name = cursor.getString(1);
          	 int id = cursor.getInt(0);
          	 int status = cursor.getInt(4);
             imageIds[n] = cursor.getInt(2);
             names[n] = name;
             statuses[n] = status;
             girlIds[n] =  id;
             notes[n] = "";
             // The name plus province name forms the item text that the adapter displays.
             descriptions[n] = name+"\n"+GameState.provinceName+"公主";
            n+=1;
      	 }while (cursor.moveToNext());
      	}
      cursor.close();
      database.close();
      
      // A single taijian entry is appended after the princesses, built from separate single-value
      // queries. Status 999 sets it apart from the status-0 princesses, and its own id also serves
      // as its image id.
      if(count2>0){
          String name = db.queryText("select name from taijian where status=0 and diqu='"+GameState.currentProvince+"'");
          int id = db.queryInt("select id from taijian where status=0 and diqu='"+GameState.currentProvince+"'");
          int wuli = db.queryInt("select wuli from taijian where status=0 and diqu='"+GameState.currentProvince+"'");
          int zhili = db.queryInt("select zhili from taijian where status=0 and diqu='"+GameState.currentProvince+"'");
          int tili = db.queryInt("select tili from taijian where status=0 and diqu='"+GameState.currentProvince+"'");
          names[n] = name;
          statuses[n] = 999;
          girlIds[n] =  id;
          imageIds[n] = id;
          descriptions[n] = name+" - "+GameState.provinceName+"变性人"+"\n武力"+wuli+" 智力"+zhili+"体力"+tili;
      }

      SuitorAdapter adapter = new SuitorAdapter(this,context);
      setAdapter(adapter);  
  }
}
