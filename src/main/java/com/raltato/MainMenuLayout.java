/*
 * Main menu screen of the game, built as a custom ViewGroup that owns the menu buttons, the game
 * view and two panels, and swaps which of them are its children. Button clicks and GameState flags
 * checked in onLayout drive the flow: refreshMenu shows the menu, showSaveLoadPanel shows the save
 * panel, and showGameView shows the game. Popups built on MessageDialog and SettingsPanel collect
 * the player's choices. Saves live in a SQLite database reached through GameDatabase:
 * restoreBackup copies each table from its _bak twin, copyGameData imports every table from a
 * BackupDatabase inside one transaction, and initGameData replaces the database file with a raw
 * resource. Long tasks show a ProgressDialog and start ImportThread or InitThread, and
 * finishBackup or onNewGameReady cancel that dialog.
 */
package com.raltato;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raltato.dialog.MessageDialog;
import com.raltato.xuanzhengdian.raltato_view;

import common.BackupDatabase;
import common.GameDatabase;
import common.GameState;
import common.IconButton;
import common.StyledTextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class MainMenuLayout extends ViewGroup {

	/**
	 * Context given to the constructor; every view, dialog, toast and activity launch in this
	 * class is built from it.
	 */
	Context context;
	
	Button continueButton;
	Button newGameButton;
	Button optionsButton;
	Button guideButton;
	Button backupButton;
	Button restoreButton;
	Button musicButton;
	Button flipButton;
	/**
	 * Game surface shown by showGameView and onNewGameReady; its id of -1 puts it in onLayout's
	 * full-screen group.
	 */
	raltato_view gameView;	
	TextView infoLabel;

	SettingsPanel settingsPanel;
	/**
	 * Like settingsPanel, this panel gets id 0, so onLayout stretches it over the whole area;
	 * showSaveLoadPanel puts it under the backup and restore buttons.
	 */
	RoleSetupView saveLoadPanel;
	/**
	 * Set by backupGame and startNewGame; finishBackup and onNewGameReady cancel it, so one of the
	 * first two must have run before either of those is called.
	 */
	ProgressDialog progressDialog;
	Button middleButton;

	/**
	 * Used by toggleFlipScreen, which opens a handle for a single update and closes it straight
	 * after.
	 */
	SQLiteDatabase database;
    /**
     * cursor, sourceDb and targetDb are reused by copyGameData across all its table loops; its
     * catch block reads targetDb to end a transaction that is still open.
     */
    Cursor cursor;//游标
    SQLiteDatabase sourceDb; //来自备份档
    SQLiteDatabase targetDb; //来自当前档
    
    //存档文件所在路径
	String saveDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato";
	//备份档文件名
	String dbFileName="raltato2.s3db";
    
	/**
	 * The live save database: this class calls queryInt for single values and openDatabase for
	 * writes, and closes each handle it opens.
	 */
	GameDatabase dbHelper=new GameDatabase();
	/**
	 * Replaced by a fresh BackupDatabase in backupGame; copyGameData reads from it, so backupGame
	 * has to run before copyGameData.
	 */
	BackupDatabase backupHelper;
	MediaPlayer musicPlayer=null;
	/**
	 * Each handler and runnable is given this layout when it is built; backupGame and startNewGame
	 * replace progressHandler with a plain Handler each time they run.
	 */
	Handler mainHandler=new DismissHandler(this);
	Runnable importRunnable=new ImportRunnable(this);
	Handler progressHandler=new ProgressHandler(this);
	Runnable initRunnable=new InitRunnable(this);
	
	/**
	 * Builds every child view once, gives gameView and the two panels their layout ids, shows the
	 * menu, and then attaches a click listener to each menu button.
	 */
	public MainMenuLayout(Context context) {
		super(context);
		this.context=context;
		
		// A new instance's fields start out null, so this block runs on every construction. The
		// ids set below pick each view's branch in onLayout's switch.
		if(continueButton==null){
			continueButton=new IconButton(context,0);		
			newGameButton=new IconButton(context,1);	
			optionsButton=new IconButton(context,2);
			guideButton=new IconButton(context,3);	
			backupButton=new IconButton(context,4);
			restoreButton=new IconButton(context,5);
			infoLabel=new StyledTextView(context,-1);
			musicButton=new IconButton(context,6);
			flipButton=new IconButton(context,106);
			
			try {
				gameView=new raltato_view(context);
				gameView.setId(-1);//gameView的id为-1
				} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			settingsPanel=new SettingsPanel(context);
			settingsPanel.setId(0);
			saveLoadPanel=new RoleSetupView(context);
			saveLoadPanel.setId(0);

			// refreshMenu already queries the database for the flip setting, so the save database
			// must be readable while the layout is being constructed.
			refreshMenu();
		}
		// Each listener object gets this layout. The wiring sits outside the null check, so every
		// button built above gets exactly one listener.
		musicButton.setOnClickListener(new MusicButtonListener(this));
		continueButton.setOnClickListener(new ContinueClickListener(this));
		guideButton.setOnClickListener(new GuideClickListener(this));
		infoLabel.setOnClickListener(new InfoClickListener(this));
		backupButton.setOnClickListener(new BackupClickListener(this));
		restoreButton.setOnClickListener(new NewGameClickListener(this));
		newGameButton.setOnClickListener(new ContinueClickListener2(this));
		optionsButton.setOnClickListener(new OptionsClickListener(this));
		flipButton.setOnClickListener(new FlipClickListener(this));
	}
	
	/**
	 * Shows a full-screen, focusable two-button MessageDialog whose text comes from msg1, msg2 and
	 * msg3. Its size comes from GameState.screenWidth and screenHeight, which onLayout writes, so
	 * it matches the size of the last layout pass.
	 */
	public Boolean showChoicePopup(String msg1,String msg2,String msg3,AlertDialog.Builder dlg){
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, msg1, msg2,msg3);			 
		 	//首先声明一个 弹出窗口
		final  PopupWindow  popup = new  PopupWindow(dialog,GameState.screenWidth,GameState.screenHeight,true);	 		   
		   //设置popup的动画效果
		   popup.setAnimationStyle(android.R.anim.fade_in);
		   //显示菜单
		   popup.showAtLocation(dialog,Gravity.CENTER,0,0);
		   // The listeners are attached after the popup is shown. Each one gets the popup, so the
		   // player's answer comes back through these listener classes and not through the return
		   // value.
		   dialog.okButton.setOnClickListener(new ChoiceYesListener(this,popup));
		   dialog.cancelButton.setOnClickListener(new ChoiceNoListener(this,popup));
		// The method always returns true, whatever the player picks later.
		return true;
	}
	
	/**
	 * Same as showChoicePopup, but it uses setContentWithThird with mode 3 and the texts msg5,
	 * msg2, msg3 and msg4, and it wires a third button.
	 */
	public Boolean showOptionPopup(String msg1,String msg2,String msg3,String msg4,AlertDialog.Builder dlg,int viewId,String msg5){
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContentWithThird(3, msg5, msg2,msg3,msg4);			 
		 	//首先声明一个 弹出窗口
		final  PopupWindow  popup = new  PopupWindow(dialog,GameState.screenWidth,GameState.screenHeight,true);	 		   
		   //设置popup的动画效果
		   popup.setAnimationStyle(android.R.anim.fade_in);
		   //显示菜单
		   popup.showAtLocation(dialog,Gravity.CENTER,0,0);
		   dialog.okButton.setOnClickListener(new OptionOneListener(this,popup));
		   dialog.cancelButton.setOnClickListener(new OptionTwoListener(this,popup));
			// The third button exists only on dialogs set up through setContentWithThird, so this
			// line depends on that call above.
			dialog.thirdButton.setOnClickListener(new OptionThreeListener(this,popup));
		return true;
	}
	
	/**
	 * Rebuilds the menu: it replaces all children with the seven menu views, loads the background
	 * once, and sets the flip button's label from the stored setting.
	 */
	void refreshMenu(){
		// Clearing the children first lets this run again safely: addView throws if a child
		// already has a parent, so re-adding the same buttons without removeAllViews would fail.
		removeAllViews();

		addView(continueButton);
		addView(newGameButton);
		addView(optionsButton);
		addView(guideButton);
		addView(infoLabel);
		addView(musicButton);
		addView(flipButton);
		
		//如果背景为空，就装载背景图片
		if(this.getBackground()==null){
			GameState.backgroundDrawable=GameState.loadDrawable(context,R.drawable.bgstart);
	    	this.setBackgroundDrawable(GameState.backgroundDrawable);
	    	// The layout now holds the drawable itself. Clearing the static field means GameState
	    	// no longer keeps a reference to it.
	    	GameState.backgroundDrawable=null;
		}
		
		//检测并设置
		   if(dbHelper.queryInt("select sex from fuqi where id=11")!=999){
			   flipButton.setText("开启翻屏");
		   }else{
			   flipButton.setText("关闭翻屏");
		   }
	}
	
	public Boolean showConfirmPopup(String msg1,String msg2,String msg3,AlertDialog.Builder dlg){
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, msg1, msg2,msg3);			 
		 	//首先声明一个 弹出窗口
		final  PopupWindow  popup = new  PopupWindow(dialog,GameState.screenWidth,GameState.screenHeight,true);	 		   
		   //设置popup的动画效果
		   popup.setAnimationStyle(android.R.anim.fade_in);
		   //显示菜单
		   popup.showAtLocation(dialog,Gravity.CENTER,0,0);
		   dialog.okButton.setOnClickListener(new ConfirmYesListener(this,popup));
		   dialog.cancelButton.setOnClickListener(new ConfirmNoListener(this,popup));
		return true;
	}
	
	/**
	 * Flips the stored setting between 999 and 0 and updates the label to match refreshMenu's
	 * rule. For example, a stored 0 becomes 999 and the label becomes "关闭翻屏".
	 */
	void toggleFlipScreen(){
		if(dbHelper.queryInt("select sex from fuqi where id=11")==999){
			this.flipButton.setText("开启翻屏");
			database=dbHelper.openDatabase();
			database.execSQL("update fuqi set sex=0 where id=11");
			database.close();
		}else{
			this.flipButton.setText("关闭翻屏");
			database=dbHelper.openDatabase();
			database.execSQL("update fuqi set sex=999 where id=11");
			database.close();
		}
		// Only the database value changes here. The message tells the player the setting takes
		// effect after a restart.
		GameState.showMessage("重启游戏后设定才生效！", "确定",new AlertDialog.Builder(context), context);
	}
	
	/**
	 * A third copy of the two-button popup pattern; the only difference is that it wires
	 * WarningYesListener and WarningNoListener to the buttons.
	 */
	public Boolean showWarningPopup(String msg1,String msg2,String msg3,AlertDialog.Builder dlg){
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, msg1, msg2,msg3);			 
		 	//首先声明一个 弹出窗口
		final  PopupWindow  popup = new  PopupWindow(dialog,GameState.screenWidth,GameState.screenHeight,true);	 		   
		   //设置popup的动画效果
		   popup.setAnimationStyle(android.R.anim.fade_in);
		   //显示菜单
		   popup.showAtLocation(dialog,Gravity.CENTER,0,0);
		   dialog.okButton.setOnClickListener(new WarningYesListener(this,popup));
		   dialog.cancelButton.setOnClickListener(new WarningNoListener(this,popup));
		return true;
	}
	
	/**
	 * Offers to open the website when GameState reports a newer version. The button texts come
	 * from GameState.getText(-1) and getText(-2).
	 */
	void promptUpdate(){
		if(GameState.hasNewVersion==true){
			// The flag is cleared before the popup appears, so one flag being set produces at most
			// one prompt.
			GameState.hasNewVersion = false;
			showChoicePopup("检测到游戏最新版本！\n你要去官网下载最新版本吗？", GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(context));
		}
	}
	
	//播放音乐
	void toggleMusic(){
		// The button label is the only play state: "播放音乐" (play) starts or resumes playback,
		// "停止音乐" (stop) pauses, and any other label does nothing.
		try {
			if(musicButton.getText().toString().equals("播放音乐")){
				// The first play has no player yet, so startMusic creates and prepares one. Later
				// plays resume the existing player with start().
				if(musicPlayer==null){
					startMusic();
				}else{
					musicPlayer.start();
				}	
				musicButton.setText("停止音乐");
			}else if(musicButton.getText().toString().equals("停止音乐")){
				// pause keeps the playback position, so the next toggle resumes from the same
				// point and does not prepare the source again.
				musicPlayer.pause();	
				musicButton.setText("播放音乐");
			}							
		} catch (Exception e) {
			// Any failure, including pausing a player that never finished preparing, ends in this
			// toast, and the label keeps its previous text.
			Toast.makeText(context, "音乐播放失败！", Toast.LENGTH_LONG).show();	
		}
	}
	
	/**
	 * Makes sure a usable MediaPlayer exists, then loads GameState.musicUrl as a looping source
	 * and starts an asynchronous prepare. MusicPreparedListener receives the prepared event.
	 */
	void startMusic(){
		
		if(musicPlayer==null){
			musicPlayer=new MediaPlayer();
		}
		
		boolean flag=false;
		// isPlaying throws IllegalStateException when the player is in the error state, so that
		// case gets a fresh player.
		try {
			flag=musicPlayer.isPlaying(); 
		} catch (IllegalStateException e1) {
			musicPlayer=null;
			musicPlayer=new MediaPlayer();
		}
		
		
		// A player that is playing cannot take a new data source, so it is stopped, released and
		// replaced before setDataSource.
		if(flag){
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer=null;
			musicPlayer=new MediaPlayer();
		}

		try {
			// setDataSource only works in the idle state. toggleMusic calls this method only when
			// musicPlayer is null, which gives a newly built, idle player here.
			musicPlayer.setDataSource(GameState.musicUrl);		
			musicPlayer.setLooping(true);
			musicPlayer.setOnPreparedListener(new MusicPreparedListener(this));
			// prepareAsync returns at once. If it fails, the failure is only printed, and the
			// label that toggleMusic has already set stays as it is.
			musicPlayer.prepareAsync();	
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	void openWebsite(){
		// The query id is GameState.randomId() modulo 1000000, so it has at most six digits; for
		// example, 123456789 gives 456789.
		Uri uri = Uri.parse("http://www.gamesite.example?id="+GameState.randomId()%1000000);
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		context.startActivity(it);
	}
	
	void openStrategy(){
		// Opens the fixed strategy page in whatever app handles ACTION_VIEW for web links.
		Uri uri = Uri.parse("http://www.gamesite.example/gonglue01.html");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		context.startActivity(it);
	}
	
	/**
	 * Loads the backup held in the _bak tables of the live database back into the game tables,
	 * then shows the game. If game_bak is empty, it only shows a "save not found" toast.
	 */
	void restoreBackup(){
		try {
			if(dbHelper.queryInt("select count(*) from game_bak")==0){
				Toast.makeText(context, context.getResources().getText(R.string.alert_notfound_save).toString(), Toast.LENGTH_SHORT).show();
				return;
			}
			// Each table is emptied and then refilled with insert ... select * from its _bak twin,
			// which works only while both tables have the same columns in the same order.
			SQLiteDatabase database=dbHelper.openDatabase();		
			database.execSQL("delete from taijian");
			database.execSQL("insert into taijian select * from taijian_bak");
			database.execSQL("delete from fuqi");
			database.execSQL("insert into fuqi select * from fuqi_bak");
			database.execSQL("delete from army");
			database.execSQL("insert into army select * from army_bak");
			database.execSQL("delete from baowu");
			database.execSQL("insert into baowu select * from baowu_bak");
			database.execSQL("delete from children");
			database.execSQL("insert into children select * from children_bak");
			database.execSQL("delete from danyao");		
			database.execSQL("insert into danyao select * from danyao_bak");	
			database.execSQL("delete from emperor");
			database.execSQL("insert into emperor select * from emperor_bak");
			database.execSQL("delete from feizi");
			database.execSQL("insert into feizi select * from feizi_bak");
			database.execSQL("delete from gongzhu");
			database.execSQL("insert into gongzhu select * from gongzhu_bak");	
			database.execSQL("delete from game");
			database.execSQL("insert into game select * from game_bak");	
			database.execSQL("delete from jianshe");
			database.execSQL("insert into jianshe select * from jianshe_bak");	
			database.execSQL("delete from keji");
			database.execSQL("insert into keji select * from keji_bak");	
			database.execSQL("delete from officer");
			database.execSQL("insert into officer select * from officer_bak");	
			database.execSQL("delete from person");
			database.execSQL("insert into person select * from person_bak");	
			database.execSQL("delete from province");
			database.execSQL("insert into province select * from province_bak");	
			database.execSQL("delete from skill");
			database.execSQL("insert into skill select * from skill_bak");
			database.execSQL("delete from teshujianzhu");
			database.execSQL("insert into teshujianzhu select * from teshujianzhu_bak");				
			database.execSQL("delete from yaocai");
			database.execSQL("insert into yaocai select * from yaocai_bak");				
			database.execSQL("delete from wanghou");
			database.execSQL("insert into wanghou select * from wanghou_bak");	
			database.execSQL("delete from shipu");
			database.execSQL("insert into shipu select * from shipu_bak");	
			
	    	//从备份档传递过来的ID可能不连续，这里用连续的ID号重新编号
			int tempcount=10;
	    	// Rows copied from the backup may have ids that do not start at 1. When min(id) in
	    	// danyao is some other value, ten ids starting there are moved to 1..10; for example,
	    	// with a minimum of 5, ids 5 through 14 become 1 through 10.
	    	int tempid=dbHelper.queryInt("select min(id) from danyao");
	    	if(tempid==1){//正常进行
		    	}else{
		    	for(int i=tempid;i<=tempid+tempcount-1;i++){
		    		// The statement prefix comes from GameState.getText(601), and this line
		    		// completes it with the new id and a where clause on the old id.
		    		String sql=GameState.getText(601)+" id="+(i+1-tempid)+" where  id="+i;
		    		database.execSQL(sql);
		    		}
		    	}
			
			// The handle is closed before showGameView, because the game view loads its own data.
			database.close();
			showGameView();
			Toast.makeText(context, "读档成功", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// An exception from any step above, including the count check, ends here with only a
			// toast.
			Toast.makeText(context, "读档失败", Toast.LENGTH_SHORT).show();
		}		
	}
	
	/**
	 * Checks that the backup database has rows in game, then shows a cancellable, indeterminate
	 * progress dialog and starts ImportThread to do the import.
	 */
	void backupGame(){
		        
		backupHelper=new BackupDatabase();
		// A backup whose game table is empty counts as no save: the method shows a toast and
		// returns without starting the thread or the dialog.
		if(backupHelper.queryInt("select count(*) from game")==0){
			Toast.makeText(context, "没找到存档",Toast.LENGTH_LONG).show();
			return;
		}
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage("导入备份中，请等待.....");
	    progressDialog.setIndeterminate(true);
	    progressDialog.setCancelable(true);
	    progressDialog.show();
		progressHandler=new Handler();
		new ImportThread(this).start();			
	}

	/**
	 * Cancels the dialog created by backupGame and switches to the game view.
	 */
	void finishBackup(){
		progressDialog.cancel();
		showGameView();
	}
	
	//把文本值转成带引号并已转义的SQL字面量
	private static String sqlText(String value){
		// Turns a value into a quoted SQL literal with inner quotes doubled, so O'Neil becomes
		// 'O''Neil'. String.valueOf turns a null column into the text null, which is stored as
		// 'null'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Replaces every listed table in the live database with the rows of the same table in the
	 * backup. It reads each row by column index and rebuilds it as a literal insert, so the column
	 * count and order of each insert must match the live table.
	 */
	void copyGameData(){
		try {
			targetDb=dbHelper.openDatabase();
			// Every delete and insert runs inside this one transaction, so a failure partway
			// through leaves the live tables as they were.
			targetDb.beginTransaction();
	    	sourceDb=backupHelper.openDatabase();

	    	//先清空然后从备份档导入数据
	    	targetDb.execSQL("delete from game");
	        // The same pattern repeats for each table: clear the target table, read every source
	        // row, and insert it. moveToFirst returns false on an empty table, which leaves the
	        // target table empty.
	        cursor = sourceDb.rawQuery("select * from game",null);
	        if(cursor.moveToFirst())	{
	        	do{
	        		//游标移到第一条纪录准备获取数据
	        		long t0 = cursor.getLong(0);
	                // The first two game columns are read with getLong, so values beyond the int
	                // range are kept.
	                long t1 = cursor.getLong(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                String sql="insert into game values("+t0+","+t1+","+t2+","+t3+","+t4+","+t5+","+t6+","+t7+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        // Each cursor is closed before the field is reused for the next table.
	        cursor.close();
	        
	    	targetDb.execSQL("delete from army");
	        cursor = sourceDb.rawQuery("select * from army",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                int t1 = cursor.getInt(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String t4 =cursor.getString(4);
	                // Text columns go through sqlText and numeric columns are concatenated as they
	                // are, so the string parts of each insert stay valid SQL.
	                String sql="insert into army values("+t0+","+t1+","+t2+","+t3+","+sqlText(t4)+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close();
	        
			targetDb.execSQL("delete from baowu");
	        cursor = sourceDb.rawQuery("select * from baowu",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                int t1 = cursor.getInt(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                String sql="insert into baowu values("+t0+","+t1+","+t2+","+t3+","+t4+","+t5+","+t6+","+t7+","+t8+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close();
	        
			targetDb.execSQL("delete from children");
	        cursor = sourceDb.rawQuery("select * from children",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                int t11 = cursor.getInt(11);
	                int t12 = cursor.getInt(12);
	                String sql="insert into children values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+t5+","+t6+","+t7+","+t8+","+t9+","+t10+","+t11+","+t12+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close();   
	        
			targetDb.execSQL("delete from danyao");
	        cursor = sourceDb.rawQuery("select * from danyao",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String sql="insert into danyao values("+t0+","+sqlText(t1)+","+t2+","+t3+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close();  
	        
			targetDb.execSQL("delete from emperor");
	        cursor = sourceDb.rawQuery("select * from emperor",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		String t0 = cursor.getString(0);
	                int t1 = cursor.getInt(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                int t11 = cursor.getInt(11);
	                int t12 = cursor.getInt(12);
	                int t13 = cursor.getInt(13);
	                int t14 = cursor.getInt(14);
	                int t15 = cursor.getInt(15);
	                int t16 = cursor.getInt(16);
	                int t17 = cursor.getInt(17);
	                int t18 = cursor.getInt(18);
	                int t19 = cursor.getInt(19);
	                int t20 = cursor.getInt(20);
	                int t21 = cursor.getInt(21);
	                int t22 = cursor.getInt(22);
	                int t23 = cursor.getInt(23);
	                int t24 = cursor.getInt(24);
	                int t25 = cursor.getInt(25);
	                // In emperor the first column is text, followed by 25 integer columns, 26
	                // values in total.
	                String sql="insert into emperor values("+sqlText(t0)+","+t1+","+t2+","+t3+","+t4+","+t5+","+t6+","+t7+","+t8+","+t9+","+t10+","+t11+","+t12+","+t13+","+t14+","+t15+","+t16+","+t17+","+t18+","+t19+","+t20+","+t21+","+t22+","+t23+","+t24+","+t25+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close();  
	        
			targetDb.execSQL("delete from feizi");
	        cursor = sourceDb.rawQuery("select * from feizi",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String sql="insert into feizi values("+t0+","+sqlText(t1)+","+t2+","+t3+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close();  
	        
			targetDb.execSQL("delete from shipu");
	        cursor = sourceDb.rawQuery("select * from shipu",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                int t1 = cursor.getInt(1);
	                String t2 = cursor.getString(2);
	                int t3 = cursor.getInt(3);

	                String sql="insert into shipu values("+t0+","+t1+","+sqlText(t2)+","+t3+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from fuqi");
	        cursor = sourceDb.rawQuery("select * from fuqi",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                String t5 = cursor.getString(5);
	                String sql="insert into fuqi values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+sqlText(t5)+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from gongzhu");
	        cursor = sourceDb.rawQuery("select * from gongzhu",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String t4 = cursor.getString(4);
	                int t5 = cursor.getInt(5);
	                // Column 6 of gongzhu is never read, so whatever the backup holds in it is not
	                // copied.
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                // An empty text literal takes the place of column 6, which keeps the insert at
	                // eleven values.
	                String sql="insert into gongzhu values("+t0+","+sqlText(t1)+","+t2+","+t3+","+sqlText(t4)+","+t5+",'',"+t7+","+t8+","+t9+","+t10+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from jianshe");
	        cursor = sourceDb.rawQuery("select * from jianshe",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                int t11 = cursor.getInt(11);
	                int t12 = cursor.getInt(12);
	                int t13 = cursor.getInt(13);
	                int t14 = cursor.getInt(14);
	                String sql="insert into jianshe values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+t5+","+t6+","+t7+","+t8+","+t9+","+t10+","+t11+","+t12+","+t13+","+t14+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from keji");
	        cursor = sourceDb.rawQuery("select * from keji",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                String t6 = cursor.getString(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                int t11 = cursor.getInt(11);
	                String sql="insert into keji values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+t5+","+sqlText(t6)+","+t7+","+t8+","+t9+","+t10+","+t11+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from officer");
	        cursor = sourceDb.rawQuery("select * from officer",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                String sql="insert into officer values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+t5+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from person");
	        cursor = sourceDb.rawQuery("select * from person",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                String t5 = cursor.getString(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                int t11 = cursor.getInt(11);
	                int t12 = cursor.getInt(12);
	                int t13 = cursor.getInt(13);
	                int t14 = cursor.getInt(14);
	                int t15 = cursor.getInt(15);
	                int t16 = cursor.getInt(16);
	                int t17 = cursor.getInt(17);
	                int t18 = cursor.getInt(18);
	                int t19 = cursor.getInt(19);
	                int t20 = cursor.getInt(20);
	                int t21 = cursor.getInt(21);
	                int t22 = cursor.getInt(22);
	                int t23 = cursor.getInt(23);
	                // person takes 24 values, with text in columns 1 and 5.
	                String sql="insert into person values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+sqlText(t5)+","+t6+","+t7+","+t8+","+t9+","+t10+","+t11+","+t12+","+t13+","+t14+","+t15+","+t16+","+t17+","+t18+","+t19+","+t20+","+t21+","+t22+","+t23+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from province");
	        cursor = sourceDb.rawQuery("select * from province",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String t4 = cursor.getString(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                int t8 = cursor.getInt(8);
	                int t9 = cursor.getInt(9);
	                int t10 = cursor.getInt(10);
	                int t11 = cursor.getInt(11);
	                int t12 = cursor.getInt(12);
	                int t13 = cursor.getInt(13);
	                int t14 = cursor.getInt(14);
	                String sql="insert into province values("+t0+","+sqlText(t1)+","+t2+","+t3+","+sqlText(t4)+","+t5+","+t6+","+t7+","+t8+","+t9+","+t10+","+t11+","+t12+","+t13+","+t14+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from skill");
	        cursor = sourceDb.rawQuery("select * from skill",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                String t6 = cursor.getString(6);
	                String sql="insert into skill values("+t0+","+sqlText(t1)+","+t2+","+t3+","+t4+","+t5+","+sqlText(t6)+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from teshujianzhu");
	        cursor = sourceDb.rawQuery("select * from teshujianzhu",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String t4 = cursor.getString(4);
	                String sql="insert into teshujianzhu values("+t0+","+sqlText(t1)+","+t2+","+t3+","+sqlText(t4)+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        
			targetDb.execSQL("delete from wanghou");
	        cursor = sourceDb.rawQuery("select * from wanghou",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                String t2 = cursor.getString(2);
	                int t3 = cursor.getInt(3);
	                String sql="insert into wanghou values("+t0+","+sqlText(t1)+","+sqlText(t2)+","+t3+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        

			targetDb.execSQL("delete from yaocai");
	        cursor = sourceDb.rawQuery("select * from yaocai",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                int t3 = cursor.getInt(3);
	                String sql="insert into yaocai values("+t0+","+sqlText(t1)+","+t2+","+t3+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        

			targetDb.execSQL("delete from taijian");
	        cursor = sourceDb.rawQuery("select * from taijian",null);
	        if(cursor.moveToFirst())	{
	        	do{       
	        		//游标移到第一条纪录准备获取数据
	        		int t0 = cursor.getInt(0);
	                String t1 = cursor.getString(1);
	                int t2 = cursor.getInt(2);
	                String t3 = cursor.getString(3);
	                int t4 = cursor.getInt(4);
	                int t5 = cursor.getInt(5);
	                int t6 = cursor.getInt(6);
	                int t7 = cursor.getInt(7);
	                String sql="insert into taijian values("+t0+","+sqlText(t1)+","+t2+","+sqlText(t3)+","+t4+","+t5+","+t6+","+t7+")";
	                targetDb.execSQL(sql);
	        	}while(cursor.moveToNext());
	        }
	        cursor.close(); 
	        //完成各种表格导入
			//把sourceDb中的表，都复制到新数据库里面去	
	       
		    targetDb.setTransactionSuccessful();
		    // The transaction was marked successful just before, so ending it here commits all the
		    // copied tables.
		    targetDb.endTransaction();
		    targetDb.close();
		    sourceDb.close();
		} catch (Exception e) {
	    	// Ending the transaction without the success mark rolls back every delete and insert
	    	// done so far.
	    	if(targetDb!=null && targetDb.isOpen() && targetDb.inTransaction()){
	    		targetDb.endTransaction();
	    	}
	    	String message=e.getMessage();
			// The only feedback on failure is the exception message shown in a toast.
			Toast.makeText(context, message,Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Builds a new SettingsPanel each time, not the settingsPanel field, and shows it full-screen
	 * with a listener on each of its eight buttons.
	 */
	public Boolean showSettingsPanel(){
		SettingsPanel view;
		view=new SettingsPanel(context);
		// initViews runs before the eight settings buttons are read for listener wiring.
		view.initViews();
		//声明一个popupwindow的实例对象
		final PopupWindow popup=new PopupWindow(view,GameState.screenWidth,GameState.screenHeight,true);
		//设置popup的动画效果
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
		// Each listener gets the popup, so the eight handlers are tied to this popup instance.
		view.settingsOneButton.setOnClickListener(new SettingsOneListener(this,popup));
		view.settingsTwoButton.setOnClickListener(new SettingsTwoListener(this,popup));
		view.settingsThreeButton.setOnClickListener(new SettingsThreeListener(this,popup));
		view.settingsFourButton.setOnClickListener(new SettingsFourListener(this,popup));
		view.settingsFiveButton.setOnClickListener(new SettingsFiveListener(this,popup));
		view.settingsSixButton.setOnClickListener(new SettingsSixListener(this,popup));
		view.settingsSevenButton.setOnClickListener(new SettingsSevenListener(this,popup));
		view.settingsEightButton.setOnClickListener(new SettingsEightListener(this,popup));
		return true;
	}
	
	/**
	 * Shows a cancellable progress dialog and starts InitThread for new-game setup. onNewGameReady
	 * cancels the dialog afterwards.
	 */
	void startNewGame(){
		
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage("新游戏初始化中，请等待.....");
	    progressDialog.setIndeterminate(true);
	    progressDialog.setCancelable(true);
	    progressDialog.show();
		progressHandler=new Handler();
		new InitThread(this).start();		
	}
	
	/**
	 * Ends new-game setup: it cancels the dialog, puts the game view in place, loads the game, and
	 * marks GameState as ready.
	 */
	void onNewGameReady(){
		progressDialog.cancel();
		removeAllViews();	
		addView(gameView);
		gameView.loadGame();	
		GameState.gameReady=true;
		// On top of what showGameView does, a new game shows the first-game message and plays
		// sound 2.
		GameState.showMessage(context.getResources().getText(R.string.alert_firstgame).toString(), GameState.getText(-1),new AlertDialog.Builder(context),context);
		GameState.playSound(2, context);																		
	}

		
	/**
	 * Swaps every child for gameView, loads its game, and sets GameState.gameReady.
	 */
	void showGameView(){	
		removeAllViews();	
		addView(gameView);
		gameView.loadGame();	
		GameState.gameReady=true;
	}
	
    /**
     * Stores the layout size in GameState, runs any pending screen change requested through
     * GameState flags, and then places each child according to its id.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
       	
    	// The popups read these values for their full-screen size, so they reflect the most recent
    	// layout pass.
    	GameState.screenWidth=right-left;
       	GameState.screenHeight=bottom-top;
       	
       	// Each flag is cleared before its action runs. The view swaps inside these actions request
       	// a new layout, and clearing first keeps that pass from running them again.
       	if(GameState.needMenuRefresh){
       		GameState.needMenuRefresh=false;
       		refreshMenu();
       	}
       	
       	if(GameState.needGameView){
       		GameState.needGameView=false;
       		showGameView();
       	}
       	
       	if(GameState.needBackupRestore){
       		GameState.needBackupRestore=false;
       		// restoreBackup already calls showGameView on success, and this line shows the game
       		// view again either way.
       		restoreBackup();
       		showGameView();
       	}
       	
       	if(GameState.needImport){
       		GameState.needImport=false;
       		backupGame();
       	}
       	
        // Children are placed in index order. A branch that reads a sibling's bounds, such as
        // continueButton.getRight(), gets that sibling's position from this pass if it came
        // earlier in the list, and from the previous layout otherwise.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Each child's view id selects its place on screen.
            switch(child.getId()){
            // Ids -3, -1, 0 and 1 fill the whole layout. The raw pixel sizes passed as measure
            // specs have no mode bits, so they are read as UNSPECIFIED with that size.
            case -3:
            case -1:
            case 0:
           	case 1:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	child.layout(0,0,right,bottom);
            	break;
            case 3:           		
            	child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Placed 10 pixels to the right of continueButton, starting at its top and
            	// reaching 10 pixels above the bottom edge.
            	child.layout(continueButton.getRight()+10,continueButton.getTop(),continueButton.getRight()+10+child.getMeasuredWidth(),bottom-10);
            	break;
           	case 5:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	child.layout(optionsButton.getRight()+10,newGameButton.getTop(),optionsButton.getRight()+10+child.getMeasuredWidth(),bottom-10);
            	break;
           	case 2:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Bottom-left corner with a 10-pixel margin. For example, in a 480-pixel-high
            	// layout, a child measured 120 by 60 spans x 10 to 130 and y 410 to 470.
            	child.layout(10,bottom-10-child.getMeasuredHeight(),child.getMeasuredWidth()+10,bottom-10);
            	break;
           	case 6:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Bottom-right corner with a 10-pixel margin. For example, in an 800 by 480
            	// layout, a child measured 100 by 50 spans x 690 to 790 and y 420 to 470.
            	child.layout(right-10-child.getMeasuredWidth(),bottom-10-child.getMeasuredHeight(),right-10,bottom-10);
            	break;
           	case 7:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Stacked above backupButton at the right edge, with a 10-pixel gap between the
            	// two.
            	child.layout(right-10-child.getMeasuredWidth(),backupButton.getTop()-10-child.getMeasuredHeight(),right-10,backupButton.getTop()-10);
            	break;
           	case 8:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	child.layout(middleButton.getRight()+10,newGameButton.getTop(),middleButton.getRight()+10+child.getMeasuredWidth(),bottom-10);
            	break;
           	case 9:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Top-right corner with no margin.
            	child.layout(right-child.getMeasuredWidth(),0,right,child.getMeasuredHeight());
            	break;
           	case -2:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Near the top-left corner, offset 1 pixel across and 10 pixels down.
            	child.layout(1,10,child.getMeasuredWidth()+1,child.getMeasuredHeight()+10);
            	break;
            case 4:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Placed 10 pixels to the right of newGameButton and level with its top.
            	child.layout(newGameButton.getRight()+10,newGameButton.getTop(),newGameButton.getRight()+10+child.getMeasuredWidth(),bottom-10);
            	break;
           	case 10:
           		child.setVisibility(View.VISIBLE); 
           		child.measure(right-left,bottom-top);
            	// Right-aligned, directly below musicButton.
            	child.layout(right-child.getMeasuredWidth(),musicButton.getBottom(),right,musicButton.getBottom()+child.getMeasuredHeight());
            	break;
           	// A child whose id matches no case is not laid out here.
           	default:
           		break;
            }              
        }

    }
    
    
 
	/**
	 * Replaces every child with saveLoadPanel, builds its contents, and adds the backup and
	 * restore buttons after it, so they are drawn on top of the full-screen panel.
	 */
	void showSaveLoadPanel() {
		
		removeAllViews();

		addView(saveLoadPanel);
		saveLoadPanel.buildViews();
		addView(backupButton);
		addView(restoreButton);

	}

	
	//把资源中预备好的游戏数据库导出为可操作数据库，然后把导出前查到的两个值写回新数据库
	void initGameData(){
		
		// These two values are read from the current database before the file is overwritten,
		// because the copy below replaces everything that holds them.
		int tempid1=dbHelper.queryInt(GameState.getText(3));
		int tempid2=dbHelper.queryInt(GameState.getText(2));

		try {
			//保存数据库文件
			InputStream is = getResources().openRawResource(R.raw.test);
            // MODE_PRIVATE creates the file or truncates an existing one, so the copy fully
            // replaces the old database file.
            FileOutputStream fos = context.openFileOutput(GameState.databaseFileName,Context.MODE_PRIVATE);
            byte[] buff = new byte[8192];
            int len = 0;
            // read returns -1 at the end of the stream, which stops the loop after the last
            // 8192-byte-or-smaller chunk has been written.
            while((len = is.read(buff)) > 0){
                    fos.write(buff,0,len);
            }
            fos.close();
            is.close();
            
            //更新新数据库
            SQLiteDatabase database = dbHelper.openDatabase();
            // The two saved values are written into row 8 of the new database; the second goes
            // into sword_skill. If any IOException occurs, the method ends without reporting it
            // and this write-back is skipped.
            String sql=GameState.getText(4)+tempid1+",sword_skill="+tempid2+" where id=8";    
			database.execSQL(sql);
			database.close();
            
			
		} catch (IOException e) {

			
		}
	}

	
}
