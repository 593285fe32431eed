/*
 * Shows every gongzhu row with status 5 in a horizontal Gallery and lets the player act on one of
 * them. loadCharacters fills parallel arrays of ids, names and image ids, then sets a
 * GirlGridAdapter. A tap goes through GalleryItemClickListener, which copies the chosen entry into
 * GameState and opens the three-button popup built by showActionDialog. The ok and cancel
 * listeners dismiss that popup and call reloadAdapter or beheadCharacter, which work from
 * GameState.selectedId and selectedName.
 */
package com.raltato.ui3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

public class CharacterGallery extends Gallery {
  Context context;
  Cursor cursor;
  SQLiteDatabase database;

  GameDatabase dbHelper = new GameDatabase();

  /**
   * Parallel arrays indexed by gallery position. loadCharacters replaces these 80-slot arrays with
   * arrays sized to the exact row count.
   */
  int[] imageIds = new int[80];
  String[] names = new String[80];
  int[] unusedIds = new int[80];

  int[] ids = new int[80];

  String[] labels = new String[80];

  public CharacterGallery(Context context) {
    super(context);
    this.context = context;
    setOnItemClickListener(new GalleryItemClickListener(this));
  }
  /**
   * Puts the message and three labelled buttons in a full-screen, focusable PopupWindow. Each
   * button's listener gets both this gallery and the popup, so it can dismiss the popup before
   * calling back. Returns true after wiring the buttons.
   */
  public Boolean showActionDialog(String title, String okLabel, String cancelLabel, String thirdLabel, android.app.AlertDialog.Builder builder, int dialogType, String message) 
  {
	  MessageDialog dialog = new MessageDialog(context);
	  dialog.setContentWithThird(3, message, okLabel, cancelLabel, thirdLabel);

	  PopupWindow popup = new PopupWindow(dialog,GameState.screenWidth,GameState.screenHeight,true);
	  popup.setAnimationStyle(android.R.anim.fade_in);
	  popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
	  
	  dialog.okButton.setOnClickListener(new DismissReloadListener(this, popup));
	  dialog.cancelButton.setOnClickListener(new DismissBeheadListener(this, popup));
	  dialog.thirdButton.setOnClickListener(new WindowReleaseListener(this, popup));
	  return true;
  }
  void reloadAdapter()
  {
	  // Raises GameState.panelRequested, then rebuilds the gallery from a fresh GirlGridAdapter.
	  GameState.panelRequested = true;
	  setAdapter(new GirlGridAdapter(this, context));
  }
  void beheadCharacter()
  {
	  // Sets the selected row's status to 6 and then runs the statement from
	  // GameState.getText(33). The id is appended as text to a statement prefix taken from
	  // GameState.getText(-5). The database is closed before the message is shown and the adapter
	  // is rebuilt.
	  database=dbHelper.openDatabase();
	  database.execSQL(GameState.getText(-5)+"  status=6 where id="+GameState.selectedId);
	  database.execSQL(GameState.getText(33));
	  database.close();
	  GameState.showMessage(GameState.selectedName+"被斩首，成为鬼魂。", "确定", new android.app.AlertDialog.Builder(context),context);
	  GameState.rebuildRequested = true;
	  setAdapter(new GirlGridAdapter(this, context));	  
  }
  void releaseCharacter()
  {
	  // Sets the selected row back to status 0, adds 500 to shengwang, then runs
	  // GameState.getText(33).
	  database=dbHelper.openDatabase();
	  database.execSQL(GameState.getText(-5)+"  status=0 where id="+GameState.selectedId);
	  database.execSQL(GameState.getText(-7)+"  shengwang=shengwang+500");
	  database.execSQL(GameState.getText(33));
	  int js1=dbHelper.queryInt("select sex from gongzhu  where id="+GameState.selectedId);
	  // With sex 2, the row's diqu code is used to look up the province's display name and to set
	  // that province's status to 2. The message then names the province. Other values get the
	  // shorter message.
	  if (js1==2)
	  {
		  String diqu1=dbHelper.queryText("select diqu from gongzhu where id="+GameState.selectedId);
		  String diqu2=dbHelper.queryString("select name from province where en_name='"+diqu1+"'");
		  database.execSQL(GameState.getText(-5)+"  sex=2 where id="+GameState.selectedId);
		  database.execSQL("update province set status=2 where en_name='"+diqu1+"'");
		  GameState.showMessage(GameState.selectedName+"被释放，"+"加500皇威。\n因为是王后，所以"+diqu2+"复国了。", "确定", new android.app.AlertDialog.Builder(context),context);
	  }
	  else  GameState.showMessage(GameState.selectedName+"被释放，加500皇威。", "确定", new android.app.AlertDialog.Builder(context),context);
	  database.close();
	  GameState.rebuildRequested = true;
	  setAdapter(new GirlGridAdapter(this, context));
  }
  public void loadCharacters() {
    // The row count is taken first so every array is sized exactly. The second query must see the
    // same status=5 rows, or index will not match the array length.
    int countGirls = dbHelper.queryInt("SELECT count(*) FROM gongzhu where status=5");
    imageIds = new int[countGirls];
    names = new String[countGirls];
    unusedIds = new int[countGirls];
    ids = new int[countGirls];
    labels = new String[countGirls];
    database = dbHelper.openDatabase();
    cursor = database.rawQuery("SELECT id,name,img_id,sex FROM gongzhu where status=5", null);
    if (cursor.moveToFirst()) {
      int index = 0;
      do {
        String name = cursor.getString(1);
        int id = cursor.getInt(0);
        // Every entry gets the same fixed label text.
        labels[index] = "名女俘虏";
        names[index] = name;
        ids[index] = id;
        imageIds[index] = cursor.getInt(2);
        int sex=cursor.getInt(3);
        index++;
      } while (cursor.moveToNext());
    }
    cursor.close();
    database.close();
    setAdapter(new GirlGridAdapter(this, context));
  }
}
