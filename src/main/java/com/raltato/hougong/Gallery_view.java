/*
 * A horizontal gallery of rows from the gongzhu table joined to feizi, plus the popups and dialogs
 * that drive actions on the selected entry. loadList counts the rows that match
 * GameState.girlFilter and the emperor's sex, sizes the per-entry arrays to that count, fills them
 * from a second query with the same filters and attaches an HdcgGalleryAdapter. Actions are passed
 * on by setting GameState.actionCode with actionReady and then reloading. handleChoice picks among
 * them and sets mode, which finishAction later reads to choose its code. Each show*Popup method
 * opens a full-screen MessageDialog whose buttons go to separate listener classes that receive
 * this view and the popup.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

public class Gallery_view extends Gallery {
	Context context;
	GameDatabase dbHelper;
	Cursor cursor;
	SQLiteDatabase database;
	/**
	 * Set to true after an action reloads the list. This class never sets it back to false.
	 */
	Boolean reloadNeeded=true;

	/**
	 * These sizes are only initial capacities. loadList replaces six of these arrays with ones
	 * sized to the row count.
	 */
	int[] idList=new int[388];
	String[] galleryData=new String[388];
	String[] nameList=new String[388];
	String[] descriptionList=new String[388];
	int[] typeList=new int[388];
	int[] showSexList=new int[380];
	int[] actTimesList=new int[380];
	

	String[] noteList=new String[388];

	/**
	 * Starts locked. loadList unlocks it when GameState.getText(10) returns "ok", the same test
	 * isPremium uses, and nothing here locks it again.
	 */
	Boolean locked=true;

	Random rand=new Random();
	/**
	 * handleChoice(1) sets this to 0 or 1, and finishAction reads it to choose between action
	 * codes 11 and 21.
	 */
	int mode=0;
    public Gallery_view(Context context) {
		super(context);
		 this.context = context;
		 // Item clicks on the gallery go to GalleryItemClickListener.
		 this.setOnItemClickListener(new GalleryItemClickListener(this));
	 }

	/**
	 * Two-button variant: OK goes to GalleryActionClick and cancel to GalleryDismissThreeClick. It
	 * always returns true.
	 */
	public Boolean showTwoButtonPopup(String title,String ok, String cancel,AlertDialog.Builder builder){
		MessageDialog c=new MessageDialog(context);
		c.setContent(2, title, ok, cancel);
		PopupWindow w=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);
		w.setAnimationStyle(android.R.anim.fade_in);
		w.showAtLocation(c, Gravity.CENTER, 0, 0);
		OnClickListener listener2=new GalleryActionClick(this,w);
		c.okButton.setOnClickListener(listener2);// 设置button1的事件
		OnClickListener listener3=new GalleryDismissThreeClick(this,w);
		c.cancelButton.setOnClickListener(listener3);// 设置button2的事件
		return true;
	}

	public Boolean showThreeButtonPopup(String title, String ok, String cancel,String third,
			Builder builder, Context context, int time, String toast_msg) {
			MessageDialog c=new MessageDialog(this.context);
			// The body shown is toast_msg. The first button goes to UnlockClickListener, the
			// second to RenameClickListener and the third to DismissClickListener2.
			c.setContentWithThird(3, toast_msg, ok, cancel, third);
			PopupWindow w2=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);

			w2.setAnimationStyle(android.R.anim.fade_in);
			w2.showAtLocation(c, Gravity.CENTER, 0, 0);
			OnClickListener listener2=new UnlockClickListener(this,w2);
			c.okButton.setOnClickListener(listener2);// 设置button1的事件
			OnClickListener listener3=new RenameClickListener(this,w2);
			c.cancelButton.setOnClickListener(listener3);// 设置button2的事件
			OnClickListener listener4=new DismissClickListener2(this,w2);
			c.thirdButton.setOnClickListener(listener4);// 设置button3的事件

			return true;
	}

	/**
	 * Queues action code 10 through the GameState flags and reloads the gallery.
	 */
	void promoteTen(){
		GameState.actionCode=10;
		GameState.actionReady=true;
		loadList();
	}

	/**
	 * k selects the action: 0 queues code 8 for premium users only, 1 opens one of two popups, and
	 * 2 queues code 7. Any other value does nothing.
	 */
	void handleChoice(int k){
		if(k==0){
			if(!isPremium()){
				AlertDialog.Builder builder=new AlertDialog.Builder(context);    
				GameState.showMessage("这个功能只限正版用户可用。","确定",builder,context);
				return;
			}
			GameState.actionCode=8;
			GameState.actionReady=true;
			loadList();
			reloadNeeded=true;
		}
		if(k==1){
			// nextInt(100) returns 0 to 99. Values 0 to 19, a 20-in-100 chance, choose mode 1 and
			// the two-button popup; the rest choose mode 0 and the three-button popup.
			int rand1=rand.nextInt(100);
			if(rand1<20){
				mode=1;
				AlertDialog.Builder builder=new AlertDialog.Builder(context);    
				showThirdPopup(GameState.girlName+"：皇上，今天臣妾月事来了，\n无法侍候您，请原谅。","强行就寝", "离开",builder);
			}else{
				mode=0;
				AlertDialog.Builder builder=new AlertDialog.Builder(context);    
				showSecondTriplePopup(null,"就寝","调教","离开",builder, context, 0,"调教成功加亲密，不会怀孕。\n就寝成功随机怀孕，不加亲密。");
			}
		}
		if(k==2){
			GameState.actionCode=7;
			GameState.actionReady=true;
			loadList();

		}
	}

	/**
	 * OK goes to OpenFileClick and cancel to GalleryDismissFourClick.
	 */
	public Boolean showSecondPopup(String title, String ok, String cancel,Builder builder) {
		MessageDialog c=new MessageDialog(context);
		c.setContent(2, title, ok, cancel);
		PopupWindow w2=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);

		w2.setAnimationStyle(android.R.anim.fade_in);
		w2.showAtLocation(c, Gravity.CENTER, 0, 0);
		OnClickListener listener2=new OpenFileClick(this,w2);
		c.okButton.setOnClickListener(listener2);// 设置button1的事件
		OnClickListener listener3=new GalleryDismissFourClick(this,w2);
		c.cancelButton.setOnClickListener(listener3);// 设置button2的事件
		return true;
	}

	public Boolean showSecondTriplePopup(String title, String ok, String cancel,String third,
			Builder builder, Context context, int time, String toast_msg) {
			MessageDialog c=new MessageDialog(this.context);
			c.setContentWithThird(3, toast_msg, ok, cancel, third);
			PopupWindow w2=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);

			w2.setAnimationStyle(android.R.anim.fade_in);
			w2.showAtLocation(c, Gravity.CENTER, 0, 0);
			// The first, second and third buttons go to PopupDismissListener2,
			// CloseDialogClickListener and GalleryPopupDismissListener.
			OnClickListener listener2=new PopupDismissListener2(this,w2);
			c.okButton.setOnClickListener(listener2);// 设置button1的事件
			OnClickListener listener3=new CloseDialogClickListener(this,w2);
			c.cancelButton.setOnClickListener(listener3);// 设置button2的事件
			OnClickListener listener4=new GalleryPopupDismissListener(this,w2);
			c.thirdButton.setOnClickListener(listener4);// 设置button3的事件
			return true;
	}


	/**
	 * The EditText starts with GameState.girlName. The dialog cannot be cancelled and has only a
	 * positive button, so it closes through RenameGirlListener, which is handed the field.
	 */
	void openNameDialog(){
		final AlertDialog.Builder builder=new AlertDialog.Builder(context);    
		builder.setTitle("修改姓名");    
		builder.setMessage("限制4个汉字");
		
		final EditText  textview=new EditText(context);
		
		textview.setText(GameState.girlName);
		builder.setView(textview);
		builder.setCancelable(false);
		builder.setPositiveButton("确定修改",new RenameGirlListener(this,textview));

		AlertDialog develop_dialog=builder.create();
		develop_dialog.show();
	}
	
	/**
	 * Premium means exactly that GameState.getText(10) equals "ok".
	 */
	Boolean isPremium(){
		String result=GameState.getText(10);
		if(result.equals("ok")){
			return true;
		}else
			return false;
	}

	public Boolean showThirdPopup(String title, String ok, String cancel,Builder builder) {
		MessageDialog c=new MessageDialog(context);
		c.setContent(2, title, ok, cancel);
		PopupWindow w2=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);

		w2.setAnimationStyle(android.R.anim.fade_in);
		w2.showAtLocation(c, Gravity.CENTER, 0, 0);
		// OK goes to GalleryRefreshClick and cancel to GalleryDismissTwoClick.
		OnClickListener listener2=new GalleryRefreshClick(this,w2);
		c.okButton.setOnClickListener(listener2);// 设置button1的事件
		OnClickListener listener3=new GalleryDismissTwoClick(this,w2);
		c.cancelButton.setOnClickListener(listener3);// 设置button2的事件
		return true;
	}

	public Boolean showThirdTriplePopup(String title, String ok, String cancel,String third,
			Builder builder, Context context, int time, String toast_msg) {
			MessageDialog c=new MessageDialog(this.context);
			c.setContentWithThird(3, toast_msg, ok, cancel, third);
			PopupWindow w2=new PopupWindow(c,GameState.screenWidth,GameState.screenHeight, true);

			w2.setAnimationStyle(android.R.anim.fade_in);
			w2.showAtLocation(c, Gravity.CENTER, 0, 0);
			// The buttons go, in order, to ImageHelpClick, EditGuardClick and GalleryDismissClick.
			OnClickListener listener2=new ImageHelpClick(this,w2);
			c.okButton.setOnClickListener(listener2);// 设置button1的事件
			OnClickListener listener3=new EditGuardClick(this,w2);
			c.cancelButton.setOnClickListener(listener3);// 设置button2的事件
			OnClickListener listener4=new GalleryDismissClick(this,w2);
			c.thirdButton.setOnClickListener(listener4);// 设置button3的事件
			return true;
	}


	public void loadList(){
		// The database helper is created lazily, so loadList can run before anything else has used
		// it.
		if(dbHelper==null){
			dbHelper=new GameDatabase();
		}
		if(GameState.getText(10).equals("ok")){
			locked=false;
		}
		int count=0;
		// The emperor's sex decides below whether rows are limited to sex 0 or 2.
		int sex=dbHelper.queryInt("select sex from emperor");
		// The count query and the row query below must carry identical filters. The arrays are
		// sized from this count, so a row query that returned more rows would overrun them.
		String sql="SELECT count(*)"+" FROM gongzhu a left join feizi b on a.fenghao=b.id where a.status in(1,2,3) and b.id>0 ";
		// A girlFilter of -1 keeps statuses 2 and 3, and -2 keeps status 1. Any other value keeps
		// all of 1, 2 and 3.
		if(GameState.girlFilter==-1){
			sql+=" and a.status in(2,3) ";
		}
		if(GameState.girlFilter==-2){
			sql+=" and a.status=1 ";
		}
		if(sex==0)
			sql+=" and sex in(0,2)";
		count=dbHelper.queryInt(sql);

		idList=new int[count];
		galleryData=new String[count];
		nameList=new String[count];
		typeList=new int[count];
		showSexList=new int[count];
		actTimesList=new int[count];

		database=dbHelper.openDatabase();
		String sql2="SELECT a.id,a.name,a.img_id,a.sex_class,a.status,a.img_path,ifnull(b.name,'null'),a.haogan,huaiyin,sex"+" FROM gongzhu a left join feizi b on a.fenghao=b.id where a.status in(1,2,3) and b.id>0 ";
		if(GameState.girlFilter==-1){
			sql2+=" and a.status in(2,3) ";
		}
		if(GameState.girlFilter==-2){
			sql2+=" and a.status=1 ";
		}
		if(sex==0)
			sql2+=" and sex  in(0,2)";

		// Rows come out ordered by the joined feizi id.
		sql2+=" order by ifnull(b.id,100)";
		cursor=database.rawQuery(sql2, null);
		int counter=0;
		String title="";
		String name="";
		int status=0;
		int axb=0;
		if (cursor.moveToFirst()){
			do{
				int id=cursor.getInt(0);
				name=cursor.getString(1);
				title=cursor.getString(6);
				sex=cursor.getInt(9);
				// ifnull in the query turns a missing feizi name into the text "null", and that
				// text is replaced here by a default label.
				if(title.trim().equals("null")){
					title="无封号";
				}
				// idList takes column 2 (a.img_id), showSexList takes column 0 (a.id), and
				// actTimesList takes a.haogan.
				idList[counter]=cursor.getInt(2);
				status=cursor.getInt(4);
				nameList[counter]=name;
				descriptionList[counter]=title+" "+name+"\n"+"";
				axb=cursor.getInt(7);
				actTimesList[counter]=axb;
				// Status 1 appends the haogan value. Statuses 2 and 3 append it after a pregnancy
				// label and get their own galleryData line.
				if(status==1){
					descriptionList[counter]+="亲密："+axb;
				}
				if(status==2||status==3){
					descriptionList[counter]+="已怀孕 - 亲密："+axb;
					galleryData[counter]="皇帝说：“爱妃，注意保重身体，龙胎要紧。”\n"+name+"说：“臣妾恭谢皇上，一定爱护好身体。”";
				}else{
					galleryData[counter]=name+"说：“皇上，让臣妾服侍你就寝吧。“";
				}
				typeList[counter]=status;
				showSexList[counter]=id;
				noteList[counter]="";
				counter++;
			}while(cursor.moveToNext());
		}
		cursor.close();
		database.close();
		// A new HdcgGalleryAdapter is attached on every load.
		setAdapter(new HdcgGalleryAdapter(this,context));
	}
	/**
	 * Both modes count a pick for GameState.selectedId, which must parse as a decimal index within
	 * pickCounts or the parse or the array access throws. Then mode 0 queues code 11, mode 1
	 * queues code 21, and the list reloads.
	 */
	void finishAction(){
		if(mode==0){
			GameState.pickCounts[Integer.parseInt(GameState.selectedId)]++;
			GameState.actionCode=11;
			GameState.actionReady=true;
			loadList();
			reloadNeeded=true;
		}
		if(mode==1){
			GameState.pickCounts[Integer.parseInt(GameState.selectedId)]++;
			GameState.actionCode=21;
			GameState.actionReady=true;
			loadList();
			reloadNeeded=true;
		}
	}
	void saveImagePath(){
		SQLiteDatabase database=dbHelper.openDatabase();
		// The statement prefix comes from GameState.getText(-5). The path is bound as a parameter,
		// while the id is appended to the text.
		database.execSQL(GameState.getText(-5)+"  img_path=? where id="+GameState.selectedId,
				new Object[]{String.valueOf(GameState.imagePath)});
		database.close();
		// imagePathChanged flags the change globally, and a fresh adapter is attached without
		// requerying the arrays.
		GameState.imagePathChanged=true;
		this.setAdapter(new HdcgGalleryAdapter(this,context));
	}

	/**
	 * Saves the gallery's image path when a broadcast arrives. owner has no setter or constructor
	 * here, so whoever registers the receiver must assign it first or onReceive throws a
	 * NullPointerException.
	 */
	public static class Back_broadcast extends BroadcastReceiver{
		Gallery_view owner;
		@Override
		public void onReceive(Context context, Intent intent) {
			owner.saveImagePath();
		}
	}
}
