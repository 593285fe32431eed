/*
 * Runs the imperial-city screen. It is a ViewGroup that swaps full-screen pages and a row of icon
 * buttons in and out, checks the SQLite save before showing anything, and plays out each turn's
 * economy. Other code asks for navigation by setting boolean flags on GameState. onLayout clears
 * those flags and acts on them on its next pass. checkSaveValidity gates initViews, which builds
 * every page and button once. The show methods then remove the current children and add one page.
 * nextTurn, randomEvent and triggerKidEscape read and write the game tables through dbHelper, and
 * report through popup dialogs whose listeners call back into this view.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.JNILib;
import common.System_setup2;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class raltato_view extends ViewGroup{
	/**
	 * Used for resources, dialogs, toasts and receiver registration; every child view is built
	 * with it.
	 */
	Context context;
	/**
	 * Each page field stays null until initViews runs, which happens only after a save passes
	 * checkSaveValidity. Any show method reached before that hands a null page to addView, and
	 * ViewGroup rejects that with an IllegalArgumentException.
	 */
	ExamMenuView menuView;
	com.raltato.ui.MainView jianshePage;
	com.raltato.ui3.HomeLayout dialogView;
	com.raltato.ui3.GalleryLayout dialogView2;
	com.raltato.battle4.TributeView2 shouyeView;
	com.raltato.battle4.SelectionView tianxiaView;
	com.raltato.battle2.ChallengeView challengeView;
	com.raltato.emperor.UnderworldView shangdianPage;
	com.raltato.battle4.WorldView taijianPage;
	com.raltato.battle3.MainMenuPanel children;
	com.raltato.ui4.MainLayout mainLayout;
	TextView statusText;
	/**
	 * Every query and update in this view goes through this helper. It has typed single-value
	 * readers (queryInt, queryLong, queryText, queryString) and openDatabase for raw SQL and
	 * cursors.
	 */
	GameDatabase dbHelper = new GameDatabase();
	/**
	 * Handles filled by dbHelper.openDatabase() around blocks of raw SQL or cursor reads and
	 * closed after them; they carry no connection from one method call to the next.
	 */
	SQLiteDatabase database;	
	SQLiteDatabase writableDatabase;
	/**
	 * Both receivers get this view so their callbacks can act on it; initViews registers them for
	 * the actions "huangcheng_back" and "huangcheng_back2".
	 */
	raltato_view$Image_broadcast imageReceiver = new raltato_view$Image_broadcast(this);
	raltato_view$Image_broadcast2 imageReceiver2 = new raltato_view$Image_broadcast2(this);
	/**
	 * The city's main buttons. initViews creates them as IconButtons with indexes 7 to 20.
	 * removeMainViews takes them all off screen, and a passing checkSaveValidity puts them back.
	 */
	Button buttonA;
	Button buttonThree;
	Button buttonC;
	Button buttonD;
	Button buttonE;
	Button buttonF;
	Button buttonG;
	Button buttonH;	
	Button buttonI;	
	Button buttonJ;		
	Button buttonK;	
	Button buttonL;	
	Button buttonM;	
	Button buttonN;
	com.raltato.ui4.MainMenuLayout mainMenuLayout;
	System_setup2 systemSetup;
	common.DialogBubbleView dialogBubbleView;
	/**
	 * Holds the loan cursor that nextTurn walks through.
	 */
	Cursor cursor;
	/**
	 * Set to 2 when the turn's actions are used up and the next-turn bubble is shown, and to 1
	 * after an invasion event.
	 */
	int state = 0;
	/**
	 * Always overwritten by the constructor before any layout pass uses it.
	 */
	int margin = 0*3;
	Random random = new Random();
	com.raltato.dice.HomeView homeView;
	com.raltato.liandan.AlchemyView alchemyView;
	com.raltato.battle2.MapView mapView;
	com.raltato.dice.DiceGameView diceGameView;
	com.raltato.army.WujiangMenuView wujiangMenuView;
	com.raltato.zhengban.GuideMenuView guideMenuView;
	com.raltato.ui5.MainMenuLayout characterView;
	com.raltato.battle2.SummonView baowuPage;
	com.raltato.battle2.BattlePanel keJiPage;
	com.raltato.battle2.BossView yaocaiPage;
	/**
	 * The date is formatted once, when the view is built, and is not refreshed afterwards.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//年-月-日
	String today = dateFormat.format(new Date());
    /**
     * Only stores the context and derives margin; no child view exists until initViews. A
     * GameState.integrityFlag() result of 0 leaves margin at 0, so full-screen pages are laid out
     * from the top-left corner. A result of 1 gives 10000, which places them 10000 pixels in on
     * both axes.
     */
    public raltato_view(Context context) throws UnsupportedEncodingException {
        super(context);
	    this.context = context;
	    margin = GameState.integrityFlag()*10000*1;
    }		
    /**
     * Puts mainLayout in place of the buttons and status text. removeMainViews leaves other pages
     * attached, so any page already showing stays beneath it.
     */
    void showSomething(){
    	GameState.screenMode=1;
    	removeMainViews();
    	addView(mainLayout);
    	mainLayout.setupMainScreen();    	
	}	
    /**
     * Same pattern as above for wujiangMenuView: remove the buttons, add the page, then let it
     * build its buttons.
     */
    void showSomethingElse(){
		removeMainViews();
		addView(wujiangMenuView);
		wujiangMenuView.buildButtons();
	}
    /**
     * Returns to the button screen. It first detaches every sub-page the button handlers can open,
     * then re-runs the save check, which adds the buttons and status text back when the save is
     * still valid.
     */
    void resetViews(){
    	GameState.subViewOpen = false;
  	    removeView(menuView);
  		removeView(mainLayout);
  		removeView(homeView);
  		removeView(alchemyView);
  		removeView(mapView);
  		removeView(diceGameView);
  		removeView(guideMenuView);
  		removeView(characterView);
  		removeView(wujiangMenuView);
  		checkSaveValidity();
    }
	/**
	 * Clears the pending menu request so onLayout does not open the menu again, then shows
	 * menuView over the cleared button row.
	 */
	void showMenu(){
		GameState.menuRequested = false;
		GameState.screenMode = 1;
		removeMainViews();	
		addView(menuView);   
        menuView.initViews();
	}
	/**
	 * Unlike the button-level pages, this one clears every child, buttons included, before showing
	 * the home layout.
	 */
	void showDialogView(){
		GameState.galleryRequested = false;
  	    removeAllViews();
  	    addView(dialogView);
  	    dialogView.build();
	}
	/**
	 * Gallery counterpart of showDialogView; it clears the same request flag and every child.
	 */
	void showDialogView2(){
		GameState.galleryRequested = false;
  	    removeAllViews();
  	    addView(dialogView2);
  	    dialogView2.build();
	}
    /**
     * Re-checks the save, then picks what to show from game.times. 500 is the value showWorldMap
     * writes, so the map reopens directly. A value above 48 means the turn's actions are spent:
     * with 49, state becomes 2 and the next-turn bubble is added. Anything lower rolls a random
     * event. The bubble exists only after initViews, hence the null test.
     */
    public void loadGame(){
    	removeAllViews();
    	checkSaveValidity();
		int times = dbHelper.queryInt("select times from game");
		if (times==500) {
			enterWorldMap();
	    } else {
			if(times>48){
				state = 2;
				GameState.dialogText = context.getResources().getText(R.string.alert_next_huihe).toString();
				if(dialogBubbleView!=null){
					addView(dialogBubbleView);
				}
				return;
			}else {
				triggerRandomEvent();				
			}
		}		
    }
    /**
     * Clears the screen and rebuilds it purely from the save check, so a valid save brings back
     * the button screen and an invalid one leaves the "no save" state.
     */
    public void resetGame(){
    	removeAllViews();
    	checkSaveValidity();
	}
    /**
     * Takes off only the fourteen buttons and the status text; pages added by the show methods
     * stay. ViewGroup.removeView does nothing for a view that is not currently a child, so this is
     * harmless when the buttons are absent.
     */
    void removeMainViews(){
    	removeView(buttonA);
    	removeView(buttonThree);
    	removeView(buttonC);
    	removeView(buttonD);
    	removeView(buttonE);
    	removeView(buttonF);
    	removeView(buttonG);
    	removeView(buttonK);
    	removeView(buttonH);
    	removeView(buttonI);
    	removeView(buttonJ);
    	removeView(buttonM);
    	removeView(statusText);
    	removeView(buttonL);
    	removeView(buttonN);    	    	
    }
    @SuppressWarnings("deprecation")
	void checkSaveValidity(){
    	try {
    		// An empty treasury (money 0 or below) ends the game.
    		long money = dbHelper.queryLong("select money from game");
    		if(money<=0){
    			showChoice(context.getResources().getText(R.string.alert_exitgame).toString(),context.getResources().getText(R.string.load_prepare_save).toString(),
    	    			context.getResources().getText(R.string.exit_game).toString(),new AlertDialog.Builder(context));
    			return;
    		}
    		// Lifespan at or below 100 ends the game. nextTurn takes 900 to 5500 off it per turn.
    		int shouming = dbHelper.queryInt("select shouming from emperor");
    		if(shouming<=100){
    			showChoice(context.getResources().getText(R.string.alert_shouming).toString(),context.getResources().getText(R.string.load_prepare_save).toString(),
    	    			context.getResources().getText(R.string.exit_game).toString(),new AlertDialog.Builder(context));
    			return;
    		}   		
    		// Reads zhongcheng for the person who holds officer post 7; 100 or below ends the
    		// game.
    		int zhongcheng = dbHelper.queryInt("select a.zhongcheng from person a,officer b where a.id=b.person_id and b.id=7");
    		if(zhongcheng<=100){
    			showChoice("太子忠诚小于100点，\n由于你对太子漠不关心，游戏结束了！",context.getResources().getText(R.string.load_prepare_save).toString(),
    	    			context.getResources().getText(R.string.exit_game).toString(),new AlertDialog.Builder(context));
    			return;
    		}
			// Uses sex-1 of fuqi row 4, so the game ends when the stored sex is below -6399 or
			// exactly 1. For example, a stored -6400 gives -6401, and a stored 1 gives 0. nextTurn
			// lowers this value by 900 to 4800 each turn, and special building 8 adds 1000.
			int sex = dbHelper.queryInt("select sex-1 from fuqi where id=4");
			if(sex<-6400||sex==0){
				showChoice("太后去世了！\n因为皇帝未能尽到孝道，导致太后去世。\n游戏结束！百善孝为先！",context.getResources().getText(R.string.load_prepare_save).toString(),
						context.getResources().getText(R.string.exit_game).toString(),new AlertDialog.Builder(context));
				return;
			}			
    		// A shengwang of -1000 or lower ends the game.
    		int shengwang = dbHelper.queryInt("select shengwang from emperor");
    		if(shengwang<-999){
    			showChoice(context.getResources().getText(R.string.alert_huangwei).toString(),context.getResources().getText(R.string.load_prepare_save).toString(),
    	    			context.getResources().getText(R.string.exit_game).toString(),new AlertDialog.Builder(context));
    			return;
    		}  
    		// checksum and range checks on the save data; any failure marks the save as invalid
    		int flag = GameState.checkKey();
    		// invalid starts as the number of emperor rows above the class caps or with tili over
    		// max_tili. Every later check runs only while it is still 0, and sets it to 1 when it
    		// fails.
    		int invalid=dbHelper.queryInt("select count(*) from emperor where sex_class>60 or sword_class>60 or jun_class>60 or tili>max_tili");
    		int huihe = dbHelper.queryInt("select huihe from game");
	    	// The game row's ck must equal the sum of three columns each taken mod 43. For
	    	// example, money 100, liang 50 and huihe 10 give 14+7+10 = 31.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from game where ck=money%43+liang%43+huihe%43")==0){
	    		invalid=1;
	    	}    	
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from emperor where ck=max_tili%143+shouming%143+shengwang%143")==0){
	    		invalid=1;
	    	}
	    	// Example: wuli 10, zhili 20 and base_wuzhi 5 give ck2 = 30+80+10 = 120.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from emperor where ck2=wuli*3+zhili*4+base_wuzhi*2")==0){
	    		invalid=1;
	    	}
	    	// fuqi row 4 must keep army_skill equal to sex*3 + sex%11 + key. For example, sex 100
	    	// with key 0 gives 300+1 = 301. nextTurn rewrites it after changing sex, and any other
	    	// code that changes this sex must do the same.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from fuqi where army_skill=sex*3+sex%11+"+flag+" and id=4")==0){
	    		invalid=1;
	    	}	
	    	// Special buildings with id below 5 cannot be in status 1 or 100 before turn 25.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from teshujianzhu where id<5 and status in(1,100)")>0&&huihe<25){
	    		invalid=1;
	    	}	    	
	    	// No person row may exceed the caps of 160 loyalty and 60 for either skill.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from person where zhongcheng>160 or sword_skill>60 or army_skill>60")>0){
	    		invalid=1;
	    	}
	    	if(invalid==0){
	    		// Every person row has to match its checksum, which is checked by comparing the
	    		// matching count with the total row count.
	    		int personCount=dbHelper.queryInt("select count(*) from person");
	    		if(dbHelper.queryInt("select count(*) from person where ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11")!=personCount){
	    			invalid=1;
	    		}
	    	}
	    	// Each danyao row's shouming doubles as a checksum: num%7 + num*num + key. For
	    	// example, num 3 with key 0 gives 3+9 = 12.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from danyao where shouming<>num%7+num*num+"+flag)>0){
	    		invalid=1;
	    	}
	    	if(invalid==0){
	    		// Owning a baowu row from certain shangdian ids requires the matching wanghou row
	    		// to have status 100. Id 66 instead requires at least one wanghou row with id
	    		// below 9 at status 100.
	    		if(dbHelper.queryInt("select count(*) from baowu where shangdian_id in(50,51)")>0
	    				&&dbHelper.queryInt("select status from wanghou where id=4")!=100){
	    			invalid=1;
	    		}	    	
	    		if(dbHelper.queryInt("select count(*) from baowu where shangdian_id in(48,49)")>0
	    				&&dbHelper.queryInt("select status from wanghou where id=5")!=100){
	    			invalid=1;
	    		}	    	
	    		if(dbHelper.queryInt("select count(*) from baowu where shangdian_id in(64,56)")>0
	    				&&dbHelper.queryInt("select status from wanghou where id=7")!=100){
	    			invalid=1;
	    		}	    	
	    		if(dbHelper.queryInt("select count(*) from baowu where shangdian_id in(52,53)")>0
	    				&&dbHelper.queryInt("select status from wanghou where id=2")!=100){
	    			invalid=1;
	    		}
	    		if(dbHelper.queryInt("select count(*) from baowu where shangdian_id=66")>0
	    				&&dbHelper.queryInt("select count(*) from wanghou where id<9 and status=100")==0){
	    			invalid=1;
	    		}
	    	}
	    	// yaocai rows use the same num-based formula as danyao, stored in ck.
	    	if(invalid==0&&dbHelper.queryInt("select count(*) from yaocai where ck<>num%7+num*num+"+flag)>0){
	    		invalid=1;
	    	}
	    	if(invalid==0){
	    		// Reuses sex for fuqi row 2: a value below 1 together with any baowu from
	    		// shangdian 64 fails the save.
	    		sex=dbHelper.queryInt("select sex from fuqi where id=2");
	    		int baowu64=dbHelper.queryInt("select count(*) from baowu where shangdian_id=64");
	    		if(sex<1&&baowu64>0){
	    			invalid=1;
	    		}
	    	}
    		if(invalid==0){
    			int baowuCount = dbHelper.queryInt("select count(*) from baowu");
    			// Example: gongji 1, fangyu 1, num 1, shangdian_id 1 and fumo 0 give ck =
    			// (2+3+4+5+0)*7 = 98.
    			int baowuCK = dbHelper.queryInt("select count(*) from baowu where ck=(gongji*2+fangyu*3+num*4+shangdian_id*5+fumo*6)*7");
    			if(baowuCount!=baowuCK){
    				invalid=1;
    			}
    		}
    		if(invalid==0){
    			// Passes when no shangdian row matches the checksum or exactly 30 do. Any other
    			// count fails, so 29 matching rows is rejected.
    			int shangdianCount = dbHelper.queryInt("select count(*) from shangdian where ck=(jiage*3+wuli*3+zhili*4+tili*5)*11");
    			if(shangdianCount>0&&shangdianCount!=30){
    				invalid=1;
    			}
    		}
        	// Only jianshe rows with id below 24 are checked, although nextTurn recomputes ck on
        	// every row.
        	if(invalid==0&&dbHelper.queryInt("select count(*) from jianshe where id<25 and ck<>js1*2+js2*3+js3*4+js4*5+js5*6+js6*7+"+flag)>0){
        		invalid=1;
        	}
    		if(invalid==0){
    			// Exactly 26 taijian rows must match their checksum, and at most 4 may have status
    			// 2.
    			int taijianCount=dbHelper.queryInt("select count(*) from taijian where ck=(wuli*2+zhili*3+tili*4)*17");
    			if(taijianCount!=26){
    				invalid=1;
    			}
    			taijianCount = dbHelper.queryInt("select count(*) from taijian where status=2");
    			if(taijianCount>4){
    				invalid=1;
    			}
    		}
    		if(invalid==0){
        		// The children table stores its checksum in the laoshi column, using (id*17 +
        		// wuli*2 + zhili*3 + tili*4 + person_id*7)*17.
        		int checkedCount=dbHelper.queryInt("select count(*) from children where laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17");
    			if(dbHelper.queryInt("select count(*) from children")!=checkedCount){
        			invalid=1;
        		}
    		}    		
    		// A failed save sets GameState.saveMissing, wipes the screen and shows a "save not
    		// found" toast; the buttons are never added.
    		if(invalid==1){
    	    	GameState.saveMissing = true;
    	    	removeAllViews();          	
            	Toast.makeText(context, "没找到存档", Toast.LENGTH_LONG).show();          	
            	return;
    		}		else{
    			// initViews must run before the addView calls below, because it is what creates
    			// the buttons and the status text.
    			initViews();
    		}
    		// Children are drawn in the order they are added, so the status text and buttons L and
    		// N end up above the other buttons.
    		addView(buttonA);		
    		addView(buttonC);
    		addView(buttonD);
    		addView(buttonF);
    		addView(buttonE);
    		addView(buttonG);
    		addView(buttonK);
    		addView(buttonH);
    		addView(buttonI);
    		addView(buttonJ);
    		addView(buttonM);  
	    	addView(buttonThree);
    		// Re-reads shengwang and shouming for the status text; it shows the name from fuqi row
    		// 11, the year from GameState.formatYear(huihe), then 皇威 and 寿命.
    		shengwang = dbHelper.queryInt("select shengwang from emperor");
    		shouming = dbHelper.queryInt("select shouming from emperor");
    		String name = dbHelper.queryText("select name from fuqi where id=11");
    		statusText.setText(name+GameState.formatYear(huihe)+"年\n皇威"+shengwang+"\n寿命"+shouming);
			statusText.setGravity(Gravity.LEFT);
    		addView(statusText);
    		addView(buttonL);
    		addView(buttonN);    
    	} catch (Exception e){
    	}    
    }
	/**
	 * Restores the save from the *_bak copies. An empty game_bak means there is no backup, so a
	 * notice is shown instead. Each of the twenty tables is emptied and refilled with insert …
	 * select *, which depends on each table and its _bak twin having the same column order.
	 * resetGame then re-runs the full save check, so restored data must also pass every checksum.
	 */
	void importBackup(){
		int count = dbHelper.queryInt("select count(*) from game_bak");
		if(count==0){
			GameState.showMessage(context.getResources().getText(R.string.alert_notfound_save).toString(),
	    			context.getResources().getText(R.string.cancel).toString(),
	    			new AlertDialog.Builder(context),context);
			return;
		}		
		SQLiteDatabase database = dbHelper.openDatabase();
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
		
		database.close();
		GameState.showMessage("已导入备份存档！","确定", new AlertDialog.Builder(context),context);
		resetGame();
	}
	/**
	 * Shows a one-button MessageDialog (mode 1) in a full-screen focusable popup sized from
	 * GameState. The builder argument is ignored and the result is always true. The OK listener
	 * receives the popup so it can dismiss it.
	 */
	public Boolean showAlert(String title,String message,AlertDialog.Builder builder){
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.setContent(1, title, message,"");
		PopupWindow popupWindow = new PopupWindow(messageDialog,GameState.screenWidth,GameState.screenHeight,true);			
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
		messageDialog.okButton.setOnClickListener(new RaltatoViewJianshePopupListener(this,popupWindow));	
		return true;
	}
	/**
	 * Same single-button popup, with a custom OK label. randomEvent uses it for the prison-raid
	 * prompts.
	 */
	public Boolean showAlertWithExtra(String title,String message,String OK,AlertDialog.Builder builder){	
		MessageDialog messageDialog = new MessageDialog(context);
    	messageDialog.setContent(1, title, message,OK);
    	PopupWindow popupWindow = new PopupWindow(messageDialog,GameState.screenWidth,GameState.screenHeight,true);			
    	popupWindow.setAnimationStyle(android.R.anim.fade_in);
     	popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
     	messageDialog.okButton.setOnClickListener(new RaltatoViewLiandanPopupListener(this,popupWindow));	
		return true;
	}
	/**
	 * Mode 3 shows three buttons, each wired to its own listener that receives the popup.
	 */
	public Boolean showTripleChoice(String OK,String message,String OK2,String cancel,AlertDialog.Builder builder,int customid,String title){		
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.setContentWithThird(3, title, message,OK2,cancel);
		PopupWindow popupWindow = new PopupWindow(messageDialog,GameState.screenWidth,GameState.screenHeight,true);			
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
		messageDialog.okButton.setOnClickListener(new RaltatoViewEndPopupListener(this,popupWindow));
		messageDialog.cancelButton.setOnClickListener(new RaltatoViewFinishPopupListener(this,popupWindow));
		messageDialog.thirdButton.setOnClickListener(new RaltatoViewPopupDismissListener(this,popupWindow));


		return true;
	}	
	/**
	 * The buttonM null test makes construction, resource loading and receiver registration happen
	 * once, so repeated save checks do not register the receivers again. The click listeners below
	 * are set on every call. The ids matter because onLayout positions children by id. Several
	 * pages share -10, homeView and dialogBubbleView share -6, and menuView uses 21; all of these
	 * fall in the full-screen group.
	 */
	void initViews(){
		if(buttonM==null){
			buttonM = new common.IconButton(context,7);
			buttonA = new common.IconButton(context,8);	
			buttonJ = new common.IconButton(context,9);	
			buttonThree= new common.IconButton(context,10);
			buttonC = new common.IconButton(context,11);
			buttonN = new common.IconButton(context,12);
			buttonD = new common.IconButton(context,13);
			buttonE = new common.IconButton(context,14);
			buttonF = new common.IconButton(context,15);
			buttonG = new common.IconButton(context,16);
			buttonH = new common.IconButton(context,17);
			buttonI = new common.IconButton(context,18);
			buttonK = new common.IconButton(context,19);
			buttonL = new common.IconButton(context,20);		
			statusText = new common.StyledTextView(context,-2);
			// Resources are loaded before any page below is constructed.
			GameState.loadResources(context);
			IntentFilter imageUpdate = new IntentFilter();
			imageUpdate.addAction("huangcheng_back");
			context.registerReceiver(imageReceiver, imageUpdate);
			IntentFilter imageUpdate2 = new IntentFilter();
			imageUpdate2.addAction("huangcheng_back2");
			context.registerReceiver(imageReceiver2, imageUpdate2);
			systemSetup = new System_setup2(context);
			systemSetup.setId(-24);
			dialogView = new com.raltato.ui3.HomeLayout(context);
			dialogView.setId(-21);
			dialogView2 = new com.raltato.ui3.GalleryLayout(context);
			dialogView2.setId(-22);
			shouyeView = new com.raltato.battle4.TributeView2(context);
			shouyeView.setId(-20);	
			tianxiaView = new com.raltato.battle4.SelectionView(context);
			tianxiaView.setId(-25);
			wujiangMenuView = new com.raltato.army.WujiangMenuView(context);
			wujiangMenuView.setId(-17);
			characterView = new com.raltato.ui5.MainMenuLayout(context);
			characterView.setId(-15);
			diceGameView = new com.raltato.dice.DiceGameView(context);
			diceGameView.setId(-13);
			mainMenuLayout = new com.raltato.ui4.MainMenuLayout(context);
			mainMenuLayout.setId(-23);
			dialogBubbleView = new common.DialogBubbleView(context);
			dialogBubbleView.setId(-6);
			dialogBubbleView.setClickable(true);
			menuView = new ExamMenuView(context);
			menuView.setId(0+21);
			mainLayout = new com.raltato.ui4.MainLayout(context);
			mainLayout.setId(-5);	
			homeView = new com.raltato.dice.HomeView(context);
			homeView.setId(-6);
			alchemyView = new com.raltato.liandan.AlchemyView(context);
			alchemyView.setId(-8);
			mapView = new com.raltato.battle2.MapView(context);
			mapView.setId(-9);
			guideMenuView = new com.raltato.zhengban.GuideMenuView(context);
			guideMenuView.setId(-10);
			
	    	
	    	
			jianshePage = new com.raltato.ui.MainView(context);
			jianshePage.setId(-10);
	    	yaocaiPage = new com.raltato.battle2.BossView(context);
			yaocaiPage.setId(-10);
	    	challengeView = new com.raltato.battle2.ChallengeView(context);
			challengeView.setId(-10);
	    	keJiPage = new com.raltato.battle2.BattlePanel(context);
			keJiPage.setId(-10);
	    	baowuPage = new com.raltato.battle2.SummonView(context);
			baowuPage.setId(-10);
	    	shangdianPage = new com.raltato.emperor.UnderworldView(context);
			shangdianPage.setId(-10);
	    	taijianPage = new com.raltato.battle4.WorldView(context);
			taijianPage.setId(-10);
	    	children = new com.raltato.battle3.MainMenuPanel(context);
			children.setId(-10);
		}
		buttonM.setOnClickListener(new RaltatoViewResetClickListener(this));
		buttonJ.setOnClickListener(new RaltatoViewInfoClickListener(this));
		buttonN.setOnClickListener(new RaltatoViewWorldMapClickListener(this));
		buttonL.setOnClickListener(new RaltatoViewBackMenuListener(this));	
		buttonK.setOnClickListener(new RaltatoViewPrisonDialogListener(this));
		buttonD.setOnClickListener(new RaltatoViewDetailClickListener(this));
		buttonA.setOnClickListener(new RaltatoViewMenuClickListener(this));
		buttonE.setOnClickListener(new RaltatoViewZhengbanClickListener(this));
		buttonH.setOnClickListener(new RaltatoViewLiandanClickListener(this));
		buttonI.setOnClickListener(new RaltatoViewOptionsClickListener(this));
		buttonThree.setOnClickListener(new RaltatoViewListClickListener(this));
		buttonC.setOnClickListener(new RaltatoViewQueryClickListener(this));
		buttonF.setOnClickListener(new RaltatoViewStatusClickListener(this));
		buttonG.setOnClickListener(new RaltatoViewSystemSetupClickListener(this));
		
		// Tapping the next-turn bubble goes to its own listener.
		dialogBubbleView.setOnClickListener(new RaltatoViewRemoveChildClickListener(this));
		// Applies the city background only if none has been set, so a background set elsewhere is
		// kept.
		if(getBackground()==null){
			setBackgroundResource(R.drawable.cheng);			
		}
		
	}
	/**
	 * True only when GameState.getText(10) returns "ok". It gates random events and world-map
	 * entry after turn 3.
	 */
	Boolean isValidCode(){
		String result = GameState.getText(10);
		if(result.equals("ok")){
			return true;
		}else{
			return false;
		}			
	}
	/**
	 * One-button popup; nextTurn uses it for the end-of-turn summary.
	 */
	public Boolean showConfirm(String title,String message,AlertDialog.Builder builder){
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.setContent(1, title, message,"");
		PopupWindow popupWindow = new PopupWindow(messageDialog,GameState.screenWidth,GameState.screenHeight,true);			
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
		messageDialog.okButton.setOnClickListener(new RaltatoViewRandomEventPopupListener(this,popupWindow));	
		return true;
	}
	
	/**
	 * Two-button popup (mode 2) with separate OK and cancel listeners; enterWorldMap uses it to
	 * confirm leaving the city.
	 */
	public Boolean showConfirmWithExtra(String title,String message,String OK,AlertDialog.Builder builder){
		
		
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.setContent(2, title, message,OK);
		PopupWindow popupWindow = new PopupWindow(messageDialog,GameState.screenWidth,GameState.screenHeight,true);			
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
		messageDialog.okButton.setOnClickListener(new RaltatoViewWorldMapPopupListener(this,popupWindow));	
		messageDialog.cancelButton.setOnClickListener(new RaltatoViewCancelPopupListener(this,popupWindow));		
		
		return true;
	}
	/**
	 * Two-button popup that every game-over case in checkSaveValidity uses.
	 */
	public Boolean showChoice(String title,String message,String OK,AlertDialog.Builder builder){
		
		
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.setContent(2, title, message,OK);
		PopupWindow popupWindow = new PopupWindow(messageDialog,GameState.screenWidth,GameState.screenHeight,true);			
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);
		messageDialog.okButton.setOnClickListener(new RaltatoViewImportBackupPopupListener(this,popupWindow));	
		messageDialog.cancelButton.setOnClickListener(new RaltatoViewExitAppPopupListener(this,popupWindow));
		return true;
	}
	/**
	 * This page switch and the ones below clear every child, including buttons and status text,
	 * before adding a single page built in initViews and asking it to lay out its content.
	 */
	void showBaowu(){
		removeAllViews();
    	addView(challengeView);
    	challengeView.setupViews();  	
	}
	void showShipu(){  	
		removeAllViews();
    	addView(taijianPage);
    	taijianPage.buildLayout();  	
	}
	void showShangdian(){
		removeAllViews();
    	addView(children);
    	children.buildLayout();   	
	}
	void showKeji(){
		removeAllViews();
    	addView(jianshePage);
    	jianshePage.refreshMainMenu();
	}
	void showYaocai(){
		removeAllViews();
    	addView(yaocaiPage);
    	yaocaiPage.refreshMenu();
	}
    void showChildren(){
    	removeAllViews();
    	addView(keJiPage);
    	keJiPage.setupViews();
    }
	void showJianshe2(){  	
		removeAllViews();
    	addView(baowuPage);
    	baowuPage.setupViews();
	}
	void showGongzhu(){
		removeAllViews();
    	addView(shangdianPage);
    	shangdianPage.showMainMenu();
	}
	/**
	 * Marks the scene and goes back to the button screen. Then it applies the same times rule as
	 * loadGame, except that the bubble is added without a null check.
	 */
	void startHuangcheng(){
		GameState.currentScene = "huangcheng";
		resetViews();
		int times = dbHelper.queryInt("select times from game");
		if(times>48){
			state = 2;
			GameState.dialogText = context.getResources().getText(R.string.alert_next_huihe).toString();
			addView(dialogBubbleView);	
			return;
		}else{
			triggerRandomEvent();
		}	
	}
	/**
	 * Events happen only when isValidCode passes; nextInt(100) draws 0 to 99.
	 */
	void triggerRandomEvent(){
		if(!isValidCode()){
			return;
		}
		randomEvent(random.nextInt(100));
	}
	// the event behind the registration check: under 20 an invasion, under 30/40 a prison raid, else a son runs away
	void randomEvent(int result){
		// Stops with no event before turn 10, or before turn 50 on nandu 3. With a uniform draw,
		// an invasion has 20 chances in 100, each prison raid 10, and the runaway son 60.
		try{
			int num = dbHelper.queryInt("select nandu from game");
			int times = dbHelper.queryInt("select huihe from game");
			
			int[] intArray;
			String tmpStr;
			int id;
			int count;
			String sql;
			if(times<10||(num==3&&times<50)){
				return;
			}
			if(result<20){
				// Looks only at the listed province ids with status 1, ordered by descending id.
				sql = "select en_name from province where id in(1,2,3,4,5,19,20) and status=1 order by id desc";
				tmpStr = dbHelper.queryText(sql);
				int pid = dbHelper.queryInt("select id from province where en_name='"+tmpStr+"'");
				String pname = dbHelper.queryString("select name from province where en_name='"+tmpStr+"'");
				GameState.invadedProvince = tmpStr;
	    		// Invaders are status-2 people in status-2 provinces that have no treaty (tiaoyue
	    		// 0), with id below personIdLimit. Anyone already stored as a besieged province's
	    		// status is excluded. If nobody qualifies, no invasion happens.
	    		count = dbHelper.queryInt("select count(*) from person a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=2 and b.status=2 and a.id<"+GameState.personIdLimit+" and a.id not in(select status from province where status>2)");
	    		if(count==0){
	    			return;
	    		}
	    		// The cursor repeats the count query's filters, so it yields count ids for the
	    		// array.
	    		intArray = new int[count];
		    	database = dbHelper.openDatabase();
		    	Cursor cursor = database.rawQuery("select a.id from person a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=2 and b.status=2 and a.id<"+GameState.personIdLimit+" and a.id not in(select status from province where status>2) and a.id<"+GameState.personIdLimit,null);
		    	
		        if (cursor.moveToFirst()) {	    		        	
					int index=0;
		    		do {
		    			id = cursor.getInt(0);	
		    			intArray[index]=id;
		    			index++;
		    		} while(cursor.moveToNext());
		    	}
		    	cursor.close();
		    	database.close();  	
		    	// Example: with count 4, nextInt(4) picks index 0 to 3.
		    	int pos = random.nextInt(count);		
		    	int candidate = intArray[pos];
		    	String pname2 = dbHelper.queryString("select name from person where id="+candidate);
		    	String pnamex = dbHelper.queryString("select b.name from person a,province b where a.diqu=b.en_name and a.id="+candidate);
		    	state = 1;        	
		    	database = dbHelper.openDatabase();
		    	String subsql = "";
				// Writes the invader's person id into the target province's status, so a value
				// above 2 marks a siege. For example, invader 57 sets status 57. nextTurn resets
				// every status above 2 back to 1.
				database.execSQL("update province set status="+candidate+" where id="+pid);
				// Runs the extra statement from GameState.getText(34), which nextTurn also runs at
				// turn end.
				subsql = GameState.getText(34);
				database.execSQL(subsql);
				database.close();
		    	GameState.dialogText = "【系统提示】：\n"+pnamex+"的敌将"+pname2+"入侵"+pname+"!\n如果不解除包围，会没有税收和无法进城！";		    	
		    	GameState.showMessage(GameState.dialogText,"确定",new AlertDialog.Builder(context),context);	    			    		    				    	

			}else if(result<30){
				// Looks for a captured princess (status 5) from a status-2 province. The second
				// query supplies one such id, which is shared through GameState with rescueType 1
				// for the rescue dialog.
				count = dbHelper.queryInt("select count(*) from gongzhu a,province b where a.diqu=b.en_name and a.status=5 and b.status=2");
				if(count>0){
		    		id = dbHelper.queryInt("select a.id from gongzhu a,province b where a.diqu=b.en_name and a.status=5 and b.status=2");
			    	GameState.selectedId = id+"";
			    	GameState.selectedName = dbHelper.queryString("select name from gongzhu where id="+GameState.selectedId);
			    	GameState.rescueType = 1;
				    showAlertWithExtra("有敌人劫狱了！\n要救出被俘公主"+GameState.selectedName+",\n战斗失败则犯人逃跑。",GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(context));
		    	}				
			}else if(result<40){
				// Same flow for a captured general from the person table, with rescueType 2.
				count = dbHelper.queryInt("select count(*) from person a,province b where a.diqu=b.en_name and a.status=5 and b.status=2");
				if(count>0){
		    		id = dbHelper.queryInt("select a.id from person a,province b where a.diqu=b.en_name and a.status=5 and b.status=2");
			    	GameState.selectedId = id+"";
			    	GameState.selectedName = dbHelper.queryString("select name from person where id="+GameState.selectedId);
			    	GameState.rescueType = 2;
					showAlertWithExtra("有敌人劫狱了！\n要救出被俘名将"+GameState.selectedName+",\n战斗失败则犯人逃跑。",GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(context));			
		    	}				
			}else{
				triggerKidEscape();
			}
			
		}catch(Exception e){
			
		}					
	}
	/**
	 * Sets battle type -7 before opening the shared battle popup.
	 */
	void showLiandan(){
		GameState.battleType = -7;
		showCike();
	}
	/**
	 * Shows the single GameState.battleView in a full-screen popup after refreshing it; its close
	 * button receives the popup.
	 */
	void showCike(){
		com.raltato.cike.BattleView battleView = GameState.battleView;
		battleView.refresh();
    	PopupWindow popupWindow = new PopupWindow(battleView,GameState.screenWidth,GameState.screenHeight,true);			
    	popupWindow.setAnimationStyle(android.R.anim.fade_in);
     	popupWindow.showAtLocation(battleView, Gravity.CENTER, 0, 0);		
     	battleView.closeButton.setOnClickListener(new RaltatoViewResetGamePopupListener(this,popupWindow));
	}
	/**
	 * Needs at least one enemy province (status 2). The son is a person above personIdLimit with
	 * loyalty below 135, base_power of at least 500, and status equal to GameState.checkKey(). The
	 * seducer is a random unmarried-status princess (status 0, sex 0) from a treaty-free enemy
	 * province.
	 */
	void triggerKidEscape(){
		int num = dbHelper.queryInt("select count(*) from province where status=2");
		if(num==0)return;
    	int a = dbHelper.queryInt("select count(*) from person where id>"+GameState.personIdLimit+" and zhongcheng<135 and base_power>=500 and status="+GameState.checkKey());
    	int id;
    	if(a>0){
    		id = dbHelper.queryInt("select id from person where id>"+GameState.personIdLimit+" and zhongcheng<135 and base_power>=500 and status="+GameState.checkKey());
    		GameState.selectedId = id+"";
    		GameState.selectedName = dbHelper.queryText("select name from person where id="+GameState.selectedId);
    	}else{
    		return;
    	}
		a = dbHelper.queryInt("select count(*) from gongzhu a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=0 and b.status=2 and a.sex="+0);
		if(a==0)return;
		int[] intArray = new int[a];
    	database = dbHelper.openDatabase();
    	Cursor cursor = database.rawQuery("select a.id from gongzhu a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=0 and b.status=2 and a.sex="+0, null);
    	
        if (cursor.moveToFirst()) {	    		        	
			int index=0;
    		do {
    			id = cursor.getInt(0);	
    			intArray[index]=id;
    			index++;
    		} while(cursor.moveToNext());
    	}
    	cursor.close();
    	database.close();      		    	
    	// Example: with a = 3 eligible princesses, nextInt(3) picks index 0, 1 or 2.
    	int pos = random.nextInt(a);		
    	int candidate = intArray[pos];			    	
    	String name = dbHelper.queryString("select name from gongzhu where id="+candidate);
    	String pname = dbHelper.queryString("select b.name from gongzhu a,province b where a.diqu=b.en_name and a.id="+candidate);
    	String pnamex = dbHelper.queryString("select b.en_name from gongzhu a,province b where a.diqu=b.en_name and a.id="+candidate);
    	writableDatabase = dbHelper.openDatabase();
		// The prefix from GameState.getText(-8) completes an update that stores the princess id as
		// the son's status and her province's en_name as his diqu.
		writableDatabase.execSQL(GameState.getText(-8)+"  status="+candidate+",diqu='"+pnamex+"' where id="+GameState.selectedId);
		// Whatever officer post the son held passes to the highest-id person with the key status
		// who holds no post.
		a = dbHelper.queryInt("select max(id) from person  where status="+GameState.checkKey()+" and id not in(select person_id from officer)");
		writableDatabase.execSQL("update officer set person_id="+a+" where person_id="+GameState.selectedId);
		writableDatabase.close();      		    			    		    				    	
    	GameState.showMessage("皇上不好了！\n您的儿子"+GameState.selectedName+"被"+pname+"的"+name+"勾引跑了,\n如果救回儿子，可以增加儿子的全部属性。",GameState.getText(-1),new AlertDialog.Builder(context),context);
    	
    	
	}	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Saves the screen size for the popups, then handles pending requests in a fixed order,
		// clearing each flag after its handler runs. Because handlers add and remove children
		// first, the positioning loop below already sees the new set of children. measure gets raw
		// pixel ints, which MeasureSpec reads as UNSPECIFIED mode with that size.
		GameState.screenWidth = right - left;
		GameState.screenHeight = bottom - top;
		
    	// A reset runs before a load, so when both are set, loadGame gets the last word on the
    	// screen.
    	if(GameState.resetRequested){
    		resetGame();
    		GameState.resetRequested = false;
    	}
		if(GameState.loadRequested){
			loadGame();
			GameState.loadRequested = false;
		}	
		if(GameState.reloadRequested){
			loadGame();
			GameState.reloadRequested = false;
		}	
		if(GameState.popupRequested){
			GameState.popupRequested = false;
		}		
		if(GameState.showKejiRequested){
			showKeji();
			GameState.showKejiRequested = false;
		}	 
		if(GameState.showWorldMapRequested){
			showWorldMap();
			GameState.showWorldMapRequested = false;
		}		
		
		if(GameState.showYaocaiRequested){
			showYaocai();
			GameState.showYaocaiRequested = false;
		}	   
		if(GameState.showChildrenRequested){
			showChildren();
			GameState.showChildrenRequested = false;
		}
		if(GameState.showJianshe2Requested){
			showJianshe2();
			GameState.showJianshe2Requested = false;
		}	   
		if(GameState.showBaowuRequested){
			showBaowu();
			GameState.showBaowuRequested = false;
		}			
		if(GameState.showGongzhuRequested){
			showGongzhu();
			GameState.showGongzhuRequested = false;
		}				
		if(GameState.showShipuRequested){
			showShipu();
			GameState.showShipuRequested = false;
		}			
		if(GameState.showShangdianRequested){
			showShangdian();
			GameState.showShangdianRequested = false;
		}			
		int count = getChildCount();
		for(int index = 0; index < count; index++){
			View child = getChildAt(index);
			switch(child.getId()){
			// full-screen pages, offset by the margin
			case -25:
			case -24:
			case -23:
			case -22:
			case -21:
			case -20:
			case -19:
			case -17:
			case -15:
			case -14:
			case -13:
			case -12:
			case -11:
			case -10:
			case -9:
			case -8:
			case -7:
			case -6:
			case -5:
			case -3:
			case 0:
			case 21:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(margin, margin,right,bottom);
				break;
			}
			// Natural size, inset 5 pixels from the top-left.
			case -18:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(5, 5, child.getMeasuredWidth()+5, child.getMeasuredHeight()+5);
				break;
			}
			// Natural size, pinned to the bottom-left corner.
			case -16:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(0, bottom-child.getMeasuredHeight(), child.getMeasuredWidth(), bottom);
				break;
			}
			// Bottom-right, 10 pixels from the right edge and 1 from the bottom.
			case -4:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right-10-child.getMeasuredWidth(), bottom-1-child.getMeasuredHeight(), right-10, bottom-1);		
				break;
			}	
			case 1:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right-child.getMeasuredWidth(), 0, right, child.getMeasuredHeight());
				break;
			}			
			// Centred horizontally at the top. Example: right 1080 and width 200 give left 440 and
			// right 640.
			case 107:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right/2-child.getMeasuredWidth()/2, 0, right/2+child.getMeasuredWidth()/2, child.getMeasuredHeight());
				break;
			}
			// One tenth in from the left, with its top at half height.
			case 108:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right/10, bottom/2, right/10+child.getMeasuredWidth(), bottom/2+child.getMeasuredHeight());
				break;
			}
			// Right edge at nine tenths of the width, top at half height.
			case 109:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right*9/10-child.getMeasuredWidth(), bottom/2, right*9/10, bottom/2+child.getMeasuredHeight());
				break;
			}
			case 110:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right/2-child.getMeasuredWidth()/2, bottom/2, right/2+child.getMeasuredWidth()/2, bottom/2+child.getMeasuredHeight());
				break;
			}			
			// Centred horizontally, with its top at one fifth of the height.
			case 111:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right/2-child.getMeasuredWidth()/2, bottom/5, right/2+child.getMeasuredWidth()/2, bottom/5+child.getMeasuredHeight());
				break;
			}			
			case 112:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right/2-child.getMeasuredWidth()/2, bottom-child.getMeasuredHeight(), right/2+child.getMeasuredWidth()/2, bottom);
				break;
			}					
			case 113:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right/10, bottom/5, right/10+child.getMeasuredWidth(), bottom/5+child.getMeasuredHeight());
				break;
			}			
			case 114:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right*9/10-child.getMeasuredWidth(), bottom/5, right*9/10, bottom/5+child.getMeasuredHeight());
				break;
			}			
			case 115:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(right-child.getMeasuredWidth(), bottom-child.getMeasuredHeight(), right, bottom);
				break;
			}		
			// Sits 5 pixels right of buttonM with the same vertical span, so it uses buttonM's
			// most recent bounds.
			case 116:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(buttonM.getRight()+5, buttonM.getTop(), buttonM.getRight()+5+child.getMeasuredWidth(), buttonM.getBottom());
				break;
			}			
			// Placed against buttonG's left edge, along the bottom.
			case 117:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(buttonG.getLeft()-child.getMeasuredWidth(), bottom-child.getMeasuredHeight(), buttonG.getLeft(), bottom);
				break;
			}		
			// Placed against buttonL's left edge, along the top.
			case 118:{
				child.setVisibility(VISIBLE);
				child.measure(right-left,bottom-top);
				child.layout(buttonL.getLeft()-child.getMeasuredWidth(), 0, buttonL.getLeft(), child.getMeasuredHeight());
				break;
			}
			// Children with any other id are neither measured nor positioned here.
			default:
				break;
			}
		}
	}	
	/**
	 * Advances one turn in four stages: reset per-turn state, simulate population and upkeep,
	 * collect taxes and repay loans, and refresh the checksums that checkSaveValidity tests. Each
	 * statement commits on its own, and the outer catch-all stops quietly on any failure, keeping
	 * updates already made.
	 */
	void nextTurn(){
		try {		
			GameState.turnStats = new int[150];
			GameState.turnRecords = new int[180];	
			GameState.eventShown = false;
			GameState.battleShown = false;
			GameState.turnAdvanced = true;
			// Trade routes are counted before the next statements can clear maoyi for
			// low-friendship states, so this turn's trade income still counts them.
			int yinshui = dbHelper.queryInt("select count(*) from keji where maoyi=1");
			writableDatabase = dbHelper.openDatabase();				
			writableDatabase.execSQL("update province set xuqiu=0");
			writableDatabase.execSQL("update fuqi set sex=0 where id=7");
			writableDatabase.execSQL("update fuqi set sword_skill=0,army_skill=0 where id=6");
			writableDatabase.execSQL("update fuqi set sword_skill=8,sex=1 where id=3");
			// Friendship above 2 drops by 2, and any state that falls below 50 loses trade and
			// treaty.
			writableDatabase.execSQL("update keji set youhao=youhao-2 where youhao>2");	
			writableDatabase.execSQL("update keji set maoyi=0,tiaoyue=0 where youhao<50");
			writableDatabase.execSQL("update army set person_num=0,types=0,master=0,images=0 where id>1");
			writableDatabase.execSQL(GameState.getText(-5)+"  status=3 where status=2");	
			writableDatabase.execSQL(GameState.getText(-8)+"  zhongcheng=zhongcheng-2 where zhongcheng>80");	
			writableDatabase.execSQL(GameState.getText(-7)+"  skill2=skill2-15 where skill2>15");			
			// Each skill goes down by 15 and is then capped at 900.
			writableDatabase.execSQL(GameState.getText(-7)+"  skill2=900 where skill2>900");	
			writableDatabase.execSQL(GameState.getText(-7)+"  skill3=skill3-15 where skill3>15");			
			writableDatabase.execSQL(GameState.getText(-7)+"  skill3=900 where skill3>900");			
			writableDatabase.execSQL("update fuqi set sword_skill=0 where id=4");
			writableDatabase.execSQL("update fuqi set sex=1,sword_skill=9 where id=5");			
			writableDatabase.execSQL("update fuqi set sword_skill=0,army_skill=0 where id=6");				
			// Caps the stored army at 2,000,000,000, which keeps it inside int range for the
			// queryInt below.
			writableDatabase.execSQL(GameState.getText(-6)+"  army=2000000000 where army>2000000000");	
			// population growth and ageing
			writableDatabase.execSQL("update province set girl=girl+(nvren/10),boy=boy+(nvren/7) where status=1");
			writableDatabase.execSQL("update province set nvren=nvren+girl/10,girl=girl*9/10,nanren=nanren+boy/10,boy=boy*9/10 where status=1");				
			writableDatabase.execSQL("update province set laoren=laoren+nvren/30+nanren/30,nvren=nvren*29/30,nanren=nanren*29/30 where status=1");
			writableDatabase.execSQL("update province set laoren=laoren*19/20 where status=1");
			// Grain use equals the total population of owned provinces, one unit per person.
			int sum2 = dbHelper.queryInt("select sum(laoren+nvren+nanren+girl+boy) from province where status=1");
			writableDatabase.execSQL(GameState.getText(-6)+"  liang=liang-"+sum2);
			// Each sum is in units of ten thousand people. Example: 50,000 elderly give sum3 = 5,
			// which costs 50 money in pensions.
			long sum3 = dbHelper.queryLong("select sum(laoren) from province where status=1")/10000;
			long sum7 = dbHelper.queryLong("select sum(nanren) from province where status=1")/10000;
			long sum6 = dbHelper.queryLong("select sum(nvren) from province where status=1")/10000;
			long sum4 = dbHelper.queryLong("select sum(girl) from province where status=1")/10000;
			long sum5 = dbHelper.queryLong("select sum(boy) from province where status=1")/10000;
			writableDatabase.execSQL(GameState.getText(-6)+"  money=money-"+(sum3*10+(sum5*10+sum4*5)));
			
			
			// huihe is read before the increment below, so the lifespan tier uses the turn that is
			// ending. times goes back to 1, and jiage is drawn from 70 to 129.
			int huihe = dbHelper.queryInt("select huihe from game");
			writableDatabase.execSQL(GameState.getText(-6)+"  times=1,huihe=huihe+1,jiage=70+"+random.nextInt(60));
			// Example: turn 30 takes 1500 lifespan and 1500 from fuqi row 4's sex; turn 80 takes
			// 4500 and 3600. Both feed the game-over limits in checkSaveValidity.
			if(huihe<20){
				writableDatabase.execSQL(GameState.getText(-7)+"  shouming=shouming-900,tili=max_tili,skill5=0");		
			    writableDatabase.execSQL("update fuqi set sex=sex-900 where id=4");
			}else if(huihe<45){
				writableDatabase.execSQL(GameState.getText(-7)+"  shouming=shouming-1500,tili=max_tili,skill5=0");		
				writableDatabase.execSQL("update fuqi set sex=sex-1500 where id=4");
			}else if(huihe<75){
				writableDatabase.execSQL(GameState.getText(-7)+"  shouming=shouming-3500,tili=max_tili,skill5=0");		
				writableDatabase.execSQL("update fuqi set sex=sex-2400 where id=4");			
			}else if(huihe<115){
				writableDatabase.execSQL(GameState.getText(-7)+"  shouming=shouming-4500,tili=max_tili,skill5=0");		
				writableDatabase.execSQL("update fuqi set sex=sex-3600 where id=4");
			}else{
				writableDatabase.execSQL(GameState.getText(-7)+"  shouming=shouming-5500,tili=max_tili,skill5=0");		
				writableDatabase.execSQL("update fuqi set sex=sex-4800 where id=4");
			}

			writableDatabase.execSQL(GameState.getText(33));
			writableDatabase.execSQL("update province set army=army+400000 where status=2");
			writableDatabase.execSQL("update children set age=age+1");	
			writableDatabase.execSQL("update army set master=0,types=0 where id=1");			
			// Buildings under construction count gongqi down and finish at 0 in the same turn. For
			// example, gongqi 1 goes to 0 and then to status 1.
			writableDatabase.execSQL("update teshujianzhu set gongqi=gongqi-1 where gongqi>0  and status=2 and id<5");
			writableDatabase.execSQL("update teshujianzhu set status=1 where gongqi=0 and  status=2 and id<5");
			// For each of js1 to js6, counters first drop by one, and then any counter now at 1
			// raises the level and clears. A counter of 2 finishes this turn, while a counter of 1
			// reaches 0 with no level gain.
			for(int i=1;i<7;i++){
				writableDatabase.execSQL("update jianshe set js"+i+"_s=js"+i+"_s-1 where js"+i+"_s>0");
				writableDatabase.execSQL("update jianshe set js"+i+"=js"+i+"+1, js"+i+"_s=0 where js"+i+"_s=1");
			}				
			// Recomputes ck on every jianshe row with the formula that checkSaveValidity checks.
			writableDatabase.execSQL("update jianshe set ck=js1*2+js2*3+js3*4+js4*5+js5*6+js6*7+"+GameState.checkKey());			
            writableDatabase.close();	
			int jun = dbHelper.queryInt("SELECT army FROM game");
		    // Administration factor: officers' wisdom divided by 140 and capped at 10000. Example:
		    // total wisdom 14000 gives 100.
		    int jiangong = dbHelper.queryInt("select sum(a.wisdom)  from person a,officer b where a.id=b.person_id and b.status in(0,2)");
		    jiangong/=140;
		    if(jiangong>10000)jiangong = 10000;
		    long grainBuildings = dbHelper.queryInt("select sum(js1+js2+js3) from province a,jianshe b where a.en_name=b.en_name and a.status=1");
		    // Silver tax = level of buildings 4 to 6 × adult men in ten-thousands × the factor.
		    // Example: 30 × 50 × 100 = 150,000. Grain tax uses buildings 1 to 3 and women.
		    long silverTax = dbHelper.queryInt("select sum(js4+js5+js6) from province a,jianshe b where a.en_name=b.en_name and a.status=1")*sum7*jiangong;
		    long grainTax = grainBuildings*sum6*jiangong;
	        // Each jianshe row still counting down in a slot costs 200,000,000.
	        long build4Cost=dbHelper.queryInt("select count(*) from jianshe where js4_s>0")*200000000L;
	        long build5Cost=dbHelper.queryInt("select count(*) from jianshe where js5_s>0")*200000000L;
	        long build6Cost=dbHelper.queryInt("select count(*) from jianshe where js6_s>0")*200000000L;
	        long build1Cost=dbHelper.queryInt("select count(*) from jianshe where js1_s>0")*200000000L;
	        long build2Cost=dbHelper.queryInt("select count(*) from jianshe where js2_s>0")*200000000L;
	        long build3Cost=dbHelper.queryInt("select count(*) from jianshe where js3_s>0")*200000000L;
	        long buildCost456 = build4Cost+build5Cost+build6Cost;
	        long buildCost123 = build1Cost+build2Cost+build3Cost;
	    	writableDatabase = dbHelper.openDatabase();	
	    	int teshuStatus1 = dbHelper.queryInt("select status from teshujianzhu where id=1");
	    	// Special building 1 at status 1 adds 25 × 2 billion = 50 billion silver; building 10
	    	// at status 100 adds 40 billion; building 4 at status 1 adds 40 billion grain.
	    	if(teshuStatus1==1){
	    		for(int i = 0;i<25;i++){
	    			silverTax+=2000000000L;
	    		}					    		
	    	}	    	
	    	int teshuStatus10 = dbHelper.queryInt("select status from teshujianzhu where id=10");
	    	if(teshuStatus10==100){
	    		for(int i = 0;i<20;i++){
	    			silverTax+=2000000000L;
	    		}					    		
	    	}			        
	    	int teshuStatus2 = dbHelper.queryInt("select status from teshujianzhu where id=2");
	    	if(teshuStatus2==1){
	    		// Building 2 at status 1 halves the army figure used for upkeep.
	    		jun = jun/2;
	    	}	    	
	    	int teshuStatus3 = dbHelper.queryInt("select status from teshujianzhu where id=3");
	    	int teshuStatus7 = dbHelper.queryInt("select status from teshujianzhu where id=7");
	    	if(teshuStatus7==100){
	    		writableDatabase.execSQL(GameState.getText(-7)+"  shouming=shouming+1000");
	    	}
	    	int teshuStatus4 = dbHelper.queryInt("select status from teshujianzhu where id=4");
	    	if(teshuStatus4==1){
	    		for(int i= 0; i<20;i++){
	    			grainTax+=2000000000L;
	    		}
	    	}
	    	int teshuStatus8 = dbHelper.queryInt("select status from teshujianzhu where id=8");
	    	if(teshuStatus8==100){
	    		writableDatabase.execSQL("update fuqi set sex=sex+1000 where id=4");
	    	}
	    	int teshuStatus9 = dbHelper.queryInt("select status from teshujianzhu where id=9");
	    	if(teshuStatus9==100){
	    		writableDatabase.execSQL(GameState.getText(-7)+"  shengwang=shengwang+10000");
	    	}
	    	int teshuStatus5 = dbHelper.queryInt("select status from teshujianzhu where id=5");
	    	int teshuStatus6 = dbHelper.queryInt("select status from teshujianzhu where id=6");
	    	// every special building with status 2 costs 2 billion this turn
	    	if(teshuStatus1==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus2==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus3==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus4==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus5==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus6==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus7==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus8==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus9==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	if(teshuStatus10==2){
	    		buildCost456+=2000000000L;
	    	}	    	
	    	// Upkeep is 300 per soldier. Example: an army of 100,000 costs 30,000,000.
	    	long balance = silverTax-jun*300L-buildCost456-buildCost123;
	    	long repaid = 0;
	    	long yinliang = 0;
	    	if (yinshui>0){
	    		// Trade pays 4,000,000 × routes × a draw from 1 to 100. Example: 2 routes and a
	    		// draw of 50 give 400,000,000.
	    		yinliang = 4000000L*yinshui*(random.nextInt(100)+1);
	    	}
	    	long income = balance+yinliang;
	    	writableDatabase.execSQL(GameState.getText(-6)+"  money=money+"+income+",liang=liang+"+grainTax);
	    	// Each loan's huihe is a countdown. At 1 it repays daikuan × 6/5 (1e9 becomes 1.2e9)
	    	// and clears; otherwise it drops by one.
	    	cursor = writableDatabase.rawQuery("SELECT id,daikuan,huihe From keji Where huihe>0", null);
			if (cursor.moveToFirst()) {
				do {
					int id = cursor.getInt(0);
					long repayment = cursor.getLong(1)*6/5;
					if(cursor.getInt(2)==1){
						writableDatabase.execSQL(GameState.getText(-6)+"  money=money-"+repayment);
						writableDatabase.execSQL("UPDATE keji set daikuan=0,huihe=0 where id="+id);
						repaid+=repayment;
					}else{
						writableDatabase.execSQL("UPDATE keji set huihe=huihe-1 where id="+id);
					}
				}while(cursor.moveToNext());
			}
			cursor.close();
			writableDatabase.execSQL(GameState.getText(33));				
			writableDatabase.execSQL(GameState.getText(34));
			// Recomputes each province's ck from its population, army and shengwang.
			writableDatabase.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
			// Lifts every siege that randomEvent set, returning those provinces to status 1.
			writableDatabase.execSQL("update province set status=1 where status>2");
			// Brings fuqi row 4's army_skill back into line with its sex after this turn's
			// changes, which keeps the check in checkSaveValidity passing.
			writableDatabase.execSQL("update fuqi set army_skill=sex*3+sex%11+"+GameState.checkKey()+" where id=4");					


			writableDatabase.close();			
			GameState.moneyChanged = true;
			GameState.statusChanged = true;				
			try {
				int result = dbHelper.queryInt("select sword_skill from fuqi where id=2");			
				int huihe2x = dbHelper.queryInt("select huihe from game");
				// When the new turn is a multiple of 10 (19 to 20, for example), 10000 money is
				// taken and the tribute demand is shown instead of the turn summary.
				if(huihe2x%10==0){		
					int result2 = dbHelper.queryInt("select sword_skill from fuqi where id=2");
					if(!(result==-1||result2==1)){
						writableDatabase = dbHelper.openDatabase();
					}
					writableDatabase.execSQL(GameState.getText(-6)+"  money=money-10000");
					writableDatabase.close();
					showAlert("天国需要你进贡：\n选一个妃子或太监。\n没有进贡会游戏结束。\n如果打败天帝可以不用进贡。","进贡",new AlertDialog.Builder(context));
					return;
				}				
			} catch (Exception e){
				
			}
			// Money figures are divided by 100,000,000 and labelled 亿, with integer division, so
			// 1.5e8 shows as 1. Population figures are already in ten-thousands, so dividing by
			// 10000 gives the same unit.
			showConfirm(""+
			context.getResources().getText(R.string.yinshuishou).toString()+silverTax/100000000L+"亿"+
			context.getResources().getText(R.string.liangshuishou).toString()+grainTax/100000000L+"亿"+
			"\n贸易收入："+yinliang/100000000L+"亿"+
			context.getResources().getText(R.string.junfei).toString()+jun/100000+"亿"+
			context.getResources().getText(R.string.jianshefei).toString()+(buildCost456+buildCost123)/100000000L+"亿"+
			"\n小孩教育金："+(sum5*10+sum4*5)/10000+"亿\n"+
			"退休养老金："+sum3*10/10000+"亿"+
			" \n人口消耗粮食："+(sum6+sum3+sum4+sum5+sum7)/10000+"亿 "+
			""+context.getResources().getText(R.string.canghuan).toString()+repaid/100000000L+"亿",context.getResources().getText(R.string.confirm).toString(),new AlertDialog.Builder(context));
		} catch (Exception e){
		}
	}	
	/**
	 * Clears every child and shows the tribute page.
	 */
	void showJianshe() {
		removeAllViews();
		addView(shouyeView);	  
		shouyeView.showTributeView();

	}
	/**
	 * After turn 3, entry is refused unless isValidCode passes. times 500 means the map was
	 * already entered this turn, so it opens directly; otherwise a confirmation is shown, since
	 * coming back to the city starts the next turn.
	 */
	void enterWorldMap(){
		GameState.worldMapStep = 0;
		GameState.currentTurn = dbHelper.queryInt("select huihe from game");
		if (GameState.currentTurn>3&&!isValidCode()){
			GameState.showMessage("过第3回合之后，\n正版用户才能进入世界地图！\n请购买序列号。",
	    			"确定",
	    			new AlertDialog.Builder(context),context);				
			return;
		}
		int times = dbHelper.queryInt("select times from game");
		if (times==500) {
			showWorldMap();
		}else{
			showConfirmWithExtra("要进入世界地图吗？\n进世界地图后返回皇城会到下一回合。", GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(context));
		}
    }	
	void showWorldMap(){
		// mapView is null only when initViews never ran, so the result is the same as a failed
		// save check.
		if(mapView==null){
			GameState.saveMissing = true;
	    	removeAllViews();          	
	    	Toast.makeText(context, "没找到存档", Toast.LENGTH_LONG).show();     	
		}else{
			removeMainViews();
			addView(mapView);  
			mapView.setupViews();  
			if(margin>0&&JNILib.si(context)!=1150){
				JNILib.jj();
			}				
			// Writing times = 500 lets loadGame and enterWorldMap skip the confirmation later this
			// turn; nextTurn puts it back to 1.
			writableDatabase = dbHelper.openDatabase();			 
			writableDatabase.execSQL("update game set times=500");
			writableDatabase.close();		
		}
	}
	void showLiandanView(){
		removeMainViews();
		addView(alchemyView);
		alchemyView.buildLayout();
	}
	void showZhengbanView(){
		removeMainViews();
		// Removing the page before adding it again keeps addView from throwing
		// IllegalStateException when the page is already a child.
		removeView(guideMenuView);
		addView(guideMenuView);
		guideMenuView.showMenu();
	}
	void showEView(){
		removeMainViews();	
		removeView(characterView);		
		addView(characterView);
		characterView.setupLayout();	
	}	
	/**
	 * Resets the dice page each time it is shown, rather than keeping its earlier state.
	 */
	void showVView(){
		removeMainViews();
		addView(diceGameView);
		diceGameView.reset();
	}
	void showQView(){
		removeMainViews();
		addView(mainMenuLayout);
		mainMenuLayout.buildMenu();
	}
	void showSystemSetup(){
		removeMainViews();
		addView(systemSetup);
		systemSetup.buildViews();
	}
	/**
	 * Hides the buttons and shows the home page above any page that is already attached.
	 */
	void showSView(){
		removeMainViews();
		addView(homeView);
		homeView.init();
	}

}
