/*
 * A settings screen ViewGroup with a sound toggle, a portrait-change button, heroButton,
 * setYearButton, five save slots and a field to rename the emperor. buildViews creates the
 * children and their listeners once, then re-adds them on each call and fills the name field and
 * portrait from the game database. onLayout runs buildViews first whenever GameState.rebuildSetup
 * is set, then places children by view id, many of them relative to another button's edges. A save
 * goes through backup, which refuses when checkGameState reports the emperor dead and may block a
 * repeat save within the same huihe, then asks for confirmation in a full-screen popup. A receiver
 * registered for the "set_img" action calls updatePortrait, which stores GameState.imagePath and
 * shows that image.
 */
package common;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import com.raltato.game.MainLayout;
import com.raltato.hougong.Md5Util;

import java.security.NoSuchAlgorithmException;

public class System_setup2 extends ViewGroup {

    CheckBox soundCheck;
    Button changeImageButton;
    Button save1Button;
    Button save2Button;
    Button save3Button;
    Button renameButton;
    Button save4Button;
    Button save5Button;
    Button heroButton;
    Button setYearButton;
    ImageView portrait;
    
    public Back_broadcast back;
    public Button button;
    EditText nameEdit;
    DatabaseBackupManager helper;
    MainLayout background;
    Context context;
    
  
    String raltatoDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/raltato";
    String sdcardDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/";
    String bakFileName = "hd.bak";
    BackupDatabase listener = new BackupDatabase();
    private Handler mHandler = new DismissHandler2(this);
    Runnable mRunnable = new RefreshRunnable(this);
    Runnable r2 = new DelayedRefreshRunnable(this);
    ProgressDialog progressDialog;
    /**
     * database stays null until buildViews runs, so checkGameState, backup, renameEmperor,
     * showYearDialog, toggleArmySkill and updatePortrait all need buildViews to have run first.
     */
    GameDatabase database;
    SQLiteDatabase db;
    public System_setup2(Context context) {
        super(context);
        this.context = context;
    }

    // Returns 1 when the emperor counts as dead, 0 otherwise.
    int checkGameState() {
        int state;
        // Any one condition is enough: money at or below 0, shouming at or below 300, fuqi id 4
        // sex below -6400, or shengwang below -999. For example, shouming 300 counts as dead and
        // 301 does not.
        if (database.queryLong("select money from game") <= 0
                || database.queryInt("select shouming from emperor") <= 300
                || database.queryInt("select sex from fuqi where id=4") < -6400
                || database.queryInt("select shengwang from emperor") < -999) {

            state = 1;
        } else {

            state = 0;
        }

        return state;
    }
    /**
     * Shows msgDialog in a focusable popup the size of the screen. The ok and cancel buttons get
     * PopupConfirmListener and PopupDismissListener, each given the popup so it can act on it. The
     * method always returns true.
     */
    public  Boolean showConfirmPopup(String greeting,
            String evpro, String mes, Builder db) {

		 MessageDialog msgDialog = new MessageDialog(context);
		 
		 
		 msgDialog.setContent(2, greeting, evpro,
				 mes);
		 
		final PopupWindow aboutPopup = new PopupWindow(msgDialog,
				 GameState.screenWidth, GameState.screenHeight, true);
		 aboutPopup.setAnimationStyle(android.R.anim.fade_in);

		aboutPopup.showAtLocation(msgDialog, Gravity.CENTER, 0, 0);
		 msgDialog.okButton
			.setOnClickListener(new PopupConfirmListener(this,aboutPopup) );	
		 msgDialog.cancelButton
			.setOnClickListener(new PopupDismissListener(this,aboutPopup) ) ;		
		return true;
	}
    /**
     * Sets GameState.saveSlot before any check, so the slot is recorded even when the save is
     * refused.
     */
    void backup(int tabId) {
        GameState.saveSlot = tabId;
        int huihe = database.queryInt("select huihe from game");
        if (checkGameState() == 1) {
            GameState.showMessage("你现在的皇帝状态已经死亡，无法存档！",
                    "确定", new Builder(context), context);
        } else {
            // The repeat-save check runs only when game_bak has rows and its huihe equals the
            // current game's huihe, that is, when the turn has not moved on since the last backup.
            if (database.queryInt("select count(*) from game_bak") > 0
                    && huihe == database.queryInt("select huihe from game_bak")) {
                int savedId = database.queryInt(GameState.getText(3));
                int savedCheck = database.queryInt(GameState.getText(2));
                try {
                    // The expected value is the first 7 characters of Md5Util.encodeKey(device key
                    // plus savedId) with '-' removed, parsed as a decimal int. A mismatch with
                    // savedCheck stops the save.
                    int customGameId = Integer.parseInt(Md5Util.encodeKey(GameState.getDeviceKey(context)+savedId).replaceAll("-", "").substring(0, 7));
                    if (customGameId != savedCheck) {
                        GameState.showMessage("每个回合只能备份1次。\n备份存档在存储卡的huangdi目录，\n你" +
                        		"可以把这个文件保存到电脑或其它地方。\n如果有修改器序列号则可以无限保存。",
                                "确定", new Builder(context), context);
                        return;
                    }
                } catch (NumberFormatException e) {

                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {

                    e.printStackTrace();
                } 
            }
            

            // This prompt is reached whenever the emperor is alive and the repeat-save check did
            // not return.
            showPromptPopup("你要备份存档吗？\n备份存档在存储卡的huangdi目录，\n你"+
                                "可以把这个文件保存到电脑或其它地方。",
                    "确定", "取消", new Builder(context));
        }
    }
    
    /**
     * Builds the same full-screen popup as showConfirmPopup, but ok and cancel go to
     * PopupActionListener and PopupCancelListener. backup uses it to confirm a save.
     */
    public  Boolean showPromptPopup(String greeting,
            String evpro, String mes, Builder db) {

		 MessageDialog msgDialog = new MessageDialog(context);
		 
		 
		 msgDialog.setContent(2, greeting, evpro,
				 mes);
		 
		final PopupWindow aboutPopup = new PopupWindow(msgDialog,
				 GameState.screenWidth, GameState.screenHeight, true);
		 aboutPopup.setAnimationStyle(android.R.anim.fade_in);

		aboutPopup.showAtLocation(msgDialog, Gravity.CENTER, 0, 0);
		 msgDialog.okButton
			.setOnClickListener(new PopupActionListener(this,aboutPopup) );	
		 msgDialog.cancelButton
			.setOnClickListener(new PopupCancelListener(this,aboutPopup) ) ;		
		return true;
	}
    void renameEmperor() {
        Editable editable = nameEdit.getText();
        String str = editable.toString();
        // Keeps at most the first 4 characters; a 6-character entry is stored as its first 4.
        // buildViews shows only 3 of them.
        if (str.length() > 4) {
            str = str.substring(0, 4);
        }
        SQLiteDatabase readableDatabase = database.openDatabase();
        // GameState.getText(-7) is followed by "  name=?", and the trimmed name is bound to the
        // placeholder.
        readableDatabase.execSQL(GameState.getText(-7) + "  name=?",
                new Object[] { str });
        // The handle from openDatabase is closed right after this one statement.
        readableDatabase.close();
        GameState.showMessage("姓名已修改！", "确定", new Builder(context),
                context);
    }

    public void buildViews() {

        // changeImageButton is the built-once flag. Children, listeners and the broadcast receiver
        // are made only on the first call; later calls only re-add the children and refresh the
        // sound, name and portrait state.
        if (changeImageButton == null) {
        	background= new MainLayout (context);
        	// Id -4 is the one onLayout stretches over the whole view.
        	background.setId(-4);
            back = new Back_broadcast(this);
            database = new GameDatabase();
            helper = new DatabaseBackupManager(context);

            soundCheck = new CheckBox(context);
            soundCheck.setId(1);
            soundCheck.setText("声音开/关");
            soundCheck.setTextSize(GameState.scaledTextSize(20));
            
            heroButton = new Button(context);
            heroButton.setId(100);
            heroButton.setText("独行者");
            heroButton.setTextSize(GameState.scaledTextSize(18));
            heroButton.setTextColor(Color.WHITE);
            heroButton.setBackgroundResource(R.drawable.button_background);
            
            setYearButton = new Button(context);
            setYearButton.setId(101);
            setYearButton.setText("设置年号");
            setYearButton.setTextSize(GameState.scaledTextSize(18));
            setYearButton.setTextColor(Color.WHITE);
            setYearButton.setBackgroundResource(R.drawable.button_background);

            changeImageButton = new Button(context);
            changeImageButton.setId(3);
            changeImageButton.setText("替换照片");
            changeImageButton.setTextSize(GameState.scaledTextSize(18));
            changeImageButton.setTextColor(Color.WHITE);
            changeImageButton.setBackgroundResource(R.drawable.button_background);

            save1Button = new Button(context);
            save1Button.setId(4);
            save1Button.setText("存档1");
            save1Button.setTextSize(GameState.scaledTextSize(18));
            save1Button.setTextColor(Color.WHITE);
            save1Button.setBackgroundResource(R.drawable.button_background);

            save2Button = new Button(context);
            save2Button.setId(5);
            save2Button.setText("存档2");
            save2Button.setTextSize(GameState.scaledTextSize(18));
            save2Button.setTextColor(Color.WHITE);
            save2Button.setBackgroundResource(R.drawable.button_background);
            
            save3Button = new Button(context);
            save3Button.setId(7);
            save3Button.setText("存档3");
            save3Button.setTextSize(GameState.scaledTextSize(18));
            save3Button.setTextColor(Color.WHITE);
            save3Button.setBackgroundResource(R.drawable.button_background);
            
            renameButton = new Button(context);
            renameButton.setId(8);
            renameButton.setText("修改姓名");
            renameButton.setTextSize(GameState.scaledTextSize(18));
            renameButton.setTextColor(Color.WHITE);
            renameButton.setBackgroundResource(R.drawable.button_background);
            
            save4Button = new Button(context);
            save4Button.setId(10);
            save4Button.setText("存档4");
            save4Button.setTextSize(GameState.scaledTextSize(18));
            save4Button.setTextColor(Color.WHITE);
            save4Button.setBackgroundResource(R.drawable.button_background);
            
            save5Button = new Button(context);
            save5Button.setId(11);
            save5Button.setText("存档5");
            save5Button.setTextSize(GameState.scaledTextSize(18));
            save5Button.setTextColor(Color.WHITE);
            save5Button.setBackgroundResource(R.drawable.button_background);
            
            nameEdit = new EditText(context);
            nameEdit.setId(9);
            nameEdit.setMaxEms(4);
            portrait = new ImageView(context);
            portrait.setId(6);

            // IconButton 22 takes its id, text and look from its own config string. If that id is
            // 1000, onLayout puts it in the bottom-right corner.
            button = new IconButton(context,22);
            button.setOnClickListener(new ClearViewsClickListener(this));

            renameButton.setOnClickListener(new SecondaryClickListener(this));

            changeImageButton.setOnClickListener(new OpenFileClickListener(this));
            
            save3Button.setOnClickListener(new Tab3ClickListener(this));
            
            save1Button.setOnClickListener(new Option1ClickListener(this));
            
            save2Button.setOnClickListener(new Option2ClickListener(this));
            
            save4Button.setOnClickListener(new Option4ClickListener(this));
            
            save5Button.setOnClickListener(new Option5ClickListener(this));
            
            soundCheck.setOnCheckedChangeListener(new SetupCheckListener(this));
            
            heroButton.setOnClickListener(new SoloStatusClickListener(this));
            
            setYearButton.setOnClickListener(new SetupActionClickListener(this));
            

            // The receiver is registered on the context once per instance, inside the first-call
            // block. Each "set_img" broadcast then calls updatePortrait.
            Back_broadcast re = new Back_broadcast(
                    this);
            IntentFilter _if = new IntentFilter();
            _if.addAction("set_img");
            context.registerReceiver(re, _if);
        
            
            setBackgroundDrawable(GameState.setupBackground);
            
            
        }

        // Clearing first lets the same children be added again on every call without the
        // has-a-parent error from addView.
        removeAllViews();
        // The checkbox mirrors GameState.soundEnabled each time the view is rebuilt.
        if (GameState.soundEnabled) {
            soundCheck.setChecked(true);
        } else {
            soundCheck.setChecked(false);
        }

        this.addView(soundCheck);
        this.addView(changeImageButton);
        this.addView(heroButton);
        this.addView(setYearButton);
        
        this.addView(save1Button);
        this.addView(save2Button);
        this.addView(save3Button);
        
        this.addView(renameButton);
        this.addView(save4Button);
        this.addView(save5Button);
        
        // If the trimmed name is anything other than "皇帝", it is read again with queryText. The
        // result is then cut to 3 characters for display.
        String emperorName =database.queryString("select name from emperor");
        if(!emperorName.trim().equals("皇帝"))
        {
        	emperorName =database.queryText("select name from emperor");
        }
        
        if(emperorName.length()>3)
        	emperorName=emperorName.substring(0,3);
       
        nameEdit.setText(emperorName);
        
        this.addView(nameEdit);
        
        String imagePath= database.queryString("select images from army").trim();
        
    
        		
                
	     // A trimmed path longer than 10 characters is taken as a custom image file. Otherwise the
	     // default portrait depends on emperor sex, where 1 picks xingxiang2.
	     if(imagePath.length()>10)
	     {
	     
	    	 // decodeFile returns null for a file it cannot read or decode, and the portrait then
	    	 // shows nothing.
	    	 Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
	         
	         portrait.setImageBitmap(bitmap);
	     }
	     else {
	    	 if(database.queryInt("select sex from emperor")==1)
	    		 portrait.setImageResource(R.drawable.xingxiang2);
	    	 else
	    		 portrait.setImageResource(R.drawable.xingxiang);
	     }
	    
        this.addView(portrait);
       
        this.addView(button);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its positive button.
     * NameEditConfirmListener receives the EditText, which starts out holding fuqi id 11's name,
     * so it can read the new value.
     */
    void showYearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setTitle("修改年号");
        builder.setMessage("建议是2个汉字");
        EditText input = new EditText(context);
        input.setText(database.queryText("select name from fuqi where id=11"));
        builder.setView(input);

        builder.setCancelable(false).setPositiveButton("确定修改",
                new NameEditConfirmListener(this,input));

        builder.create().show();
    }

    

    /**
     * Toggles army_skill in fuqi id 11 between 555 and 0. Any value other than 555, for example 0
     * or 7, becomes 555.
     */
    void toggleArmySkill() {
        int status = database.queryInt("select army_skill from fuqi where id=11");
        db = database.openDatabase();
        if (status == 555) {
            db.execSQL("update fuqi set army_skill=0 where id=11");
        }else
        {
            db.execSQL("update fuqi set army_skill=555 where id=11");
        }
        db.close();

    }

    

    void onLoadFinished() {
        // Cancels progressDialog, then shows a long toast confirming the load.
        progressDialog.cancel();
        Toast.makeText(context, "读档成功", Toast.LENGTH_LONG)
                .show();
    }

    void updatePortrait() {
        SQLiteDatabase char_stat = database.openDatabase();
       // With no WHERE clause, every army row gets the new path. buildViews reads this same column
       // to choose the portrait on its next run.
       char_stat.execSQL("update army set images=?", new Object[] { GameState.imagePath });
         char_stat.close();
        Bitmap bitmap = BitmapFactory
                .decodeFile(GameState.imagePath);
        portrait.setImageBitmap(bitmap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
      
        // The flag is cleared after the rebuild, so a single request rebuilds only once.
        if(GameState.rebuildSetup)
        {
        	 buildViews();
             GameState.rebuildSetup=false;
        }
        // Children are placed by id, in child order. Many read getBottom or getRight of a button
        // earlier in the list, so that button must already be laid out. The add order in
        // buildViews ensures this: sound, changeImage, hero, setYear, save1 to save3, rename,
        // save4, save5, name, portrait, button.
        int children = this.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = this.getChildAt(i);
            switch (child.getId()) {
            case -4:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(0, 0, r, b);
                break;
            case 1:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                // The sound toggle sits at (10,10). If it is 40 px tall, changeImageButton's top
                // lands at 60.
                child.layout(10, 10, 10+child.getMeasuredWidth(), 
                        10+child.getMeasuredHeight());
                break;
            case 3:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,soundCheck.getBottom()+10,10+child.getMeasuredWidth(), 
                		soundCheck.getBottom()+10+child.getMeasuredHeight());
                break;
            case 5:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,save1Button.getBottom(),10+child.getMeasuredWidth(), 
                        save1Button.getBottom()+child.getMeasuredHeight());
                break;
            case 2:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,save3Button.getBottom()+10,10+child.getMeasuredWidth(), 
                		save3Button.getBottom()+10+child.getMeasuredHeight());
                break;
            // The save buttons stack with no gap: save1 sits at changeImageButton's bottom, and
            // save2 to save5 each start at the previous button's bottom.
            case 4:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,changeImageButton.getBottom(),10+child.getMeasuredWidth(), 
                		changeImageButton.getBottom()+child.getMeasuredHeight());
                break;
            case 8:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                // renameButton sits 10 px right of the sound toggle, and nameEdit (id 9) sits
                // directly right of renameButton.
                child.layout(soundCheck.getRight()+10,10,soundCheck.getRight()+10+child.getMeasuredWidth(), 
                		10+child.getMeasuredHeight());
                break;
            case 9:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(renameButton.getRight(),10,renameButton.getRight()+child.getMeasuredWidth(), 
                		10+child.getMeasuredHeight());
                break;
            case 10:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,save3Button.getBottom(),10+child.getMeasuredWidth(), 
                		save3Button.getBottom()+child.getMeasuredHeight());
                break;
            case 11:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,save4Button.getBottom(),10+child.getMeasuredWidth(), 
                		save4Button.getBottom()+child.getMeasuredHeight());
                break;
            case 6:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                // The portrait sits 10 px right of changeImageButton and 10 px below heroButton.
                child.layout(changeImageButton.getRight()+10, heroButton.getBottom()+10, changeImageButton.getRight()+10+child.getMeasuredWidth(),
                		heroButton.getBottom()+10+ child.getMeasuredHeight());
                break;
                
            case 7:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(10,save2Button.getBottom(),10+child.getMeasuredWidth(), 
                		save2Button.getBottom()+child.getMeasuredHeight());
                break;
                
            case 1000:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(r - child.getMeasuredWidth(), b
                        - child.getMeasuredHeight(), r, b);
                break;
                
            case 100:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                // heroButton shares changeImageButton's top row, 10 px to its right; setYearButton
                // follows 10 px right of heroButton.
                child.layout(changeImageButton.getRight()+10, soundCheck.getBottom()+10, changeImageButton.getRight()+10+child.getMeasuredWidth(),
                		 soundCheck.getBottom() +10+ child.getMeasuredHeight());
                break;
            case 101:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(heroButton.getRight()+10,  soundCheck.getBottom()+10, heroButton.getRight()+10+child.getMeasuredWidth(),
                		soundCheck.getBottom() +10+ child.getMeasuredHeight());
                break;
               
            }
        }
    }

	/**
	 * Receiver that forwards every broadcast it gets to its System_setup2's updatePortrait,
	 * ignoring the intent's contents; it is registered only for the "set_img" action.
	 */
	public static class Back_broadcast extends BroadcastReceiver {
	final System_setup2 setup;
	    public Back_broadcast(System_setup2 setup) {
			super();
			this.setup=setup;
		}
		@Override
	    public void onReceive(Context context, Intent intent) {
			setup.updatePortrait();
	    }
	}
}
