/*
 * MainView is the main city screen: a ViewGroup that swaps whole-screen panels in and out of
 * itself and otherwise shows a row of icon buttons plus a status line for the province named by
 * GameState.currentProvince. Each show method empties the group, adds one panel, then calls that
 * panel's own setup method. Other screens are full-size PopupWindows over shared or new views.
 * Game facts come from SQL read through a GameDatabase helper, and choices pass on through static
 * GameState fields. onLayout first acts on GameState refresh flags, which rebuild the menu and may
 * roll a random event, then places each child by its view id. The panels and buttons exist only
 * after initViews, which every menu rebuild calls first.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.battle5.SettingsView;
import com.raltato.cike.BattleView;
import com.raltato.dialog.MessageDialog;
import com.raltato.liandan.AlchemyView;
import com.raltato.ui2.ActionPanel;
import com.raltato.ui2.PalaceView;

import common.DialogBubbleView;
import common.GameDatabase;
import common.GameState;
import common.System_setup2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainView extends ViewGroup {
	/**
	 * One helper serves every query in this class; queryInt, queryString and queryText each return
	 * one value from the SQL they are given.
	 */
	GameDatabase queryHelper=new GameDatabase();
	Context context;  
	/**
	 * Shared with randomEvent and recruitAtShop; both reassign these whenever they call
	 * openDatabase or rawQuery.
	 */
	Cursor cursor;
	SQLiteDatabase database;
	/**
	 * Field initializers run after the ViewGroup constructor, so super.getContext() already
	 * returns the context passed to MainView.
	 */
	AlertDialog.Builder builder=new AlertDialog.Builder(super.getContext());
	Random random=new Random();
	ProgressDialog progressDialog;
	
	public Timer timer = null;
	Boolean running = true;
	TimerTask timerTask = new RefreshTimerTask(this);
	final Handler handler =new PopupMessageHandler(this);
	
	/**
	 * 下列参数为执行随机事件用的
	 */

	int eventType;  //0: 刺客事件 1: 复国事件 2: 海啸事件
	
	/**
	 * 下列视图组件作为触发事件。作为对话框显示。
	 *
	 */
	
	DialogBubbleView ambushView;  //随机事件提示视图
	
	/**
	 * 下列为各个主要界面的视图
	 */
	
	GameView battleView;
	/**
	 * Each panel below gets a negative id in initViews (-3 to -19), and onLayout stretches every
	 * such id to fill the whole view; each show method removes all children first, so the panel
	 * replaces the menu instead of stacking on it.
	 */
	BattleView3 dungeonView;
	ArenaView armyView;
	MenuLayout harborView;
	CityMenuView cityView;
	CardGameView tavernView;  
	ActionPanel courtView;
	MarketView shipView;  //商店视图
	GameScreenView warehouseView;
	TaskLayout taskView;
	PalaceView chambersView;
	AlchemyView gambleView;
	
	/**
	 * 下列为各个按钮组件
	 */
	
	public Button mainButton;
	/**
	 * onLayout places these buttons by child.getId(), and this class never sets an id on them.
	 */
	Button shopButton;
	Button exitButton;
	Button recruitButton;
	Button tradeButton;
	Button dispatchButton;
	Button palaceButton;  //王宫/太守府
	Button inspectButton;
	Button spyButton;
	Button mapButton;
	Button noticeButton;
	Button alliesButton;
	Button missionButton;  //任务
	
	/**
	 * 下列为各个文本域组件
	 */
	
	TextView statusText;  //状态栏显示文本
	
	
	/**
	 * Only the context is kept here; no child exists until initViews runs.
	 */
	public MainView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The panel is attached before setupLayout runs, so its setup sees it inside this group.
	 */
	void showJiadui()
	{	
		removeAllViews();
		addView(cityView);
		cityView.setupLayout();
	}
	
	void showChambers()
	{	
		removeAllViews();
		addView(chambersView);
		chambersView.refresh();
		
    }
	
	//外国显示王宫，否则显示本地界面
	void showResidence()
	{
		// Status 2 is the same test refreshMainMenu uses to label palaceButton, so the button text
		// always matches the screen this opens.
		if(queryHelper.queryInt("select status from province where en_name='"+GameState.currentProvince+"'")==2)
		{
			showChambers();
		}else
		{
			showJiadui();
		}
	}
	
	/**
	 * This shows courtView; warehouseView is the panel showGarrison uses.
	 */
	void showWarehouse()
	{
		removeAllViews();
		addView(courtView);
		courtView.buildViews();
	}
	
	
	
	void checkMission()
	{
		// The mission button is taken off the current layout before any popup opens.
		removeView(missionButton);
		int master=queryHelper.queryInt("select master from army where id=1");
		// master 0 to 3 gives battleType 2, 12, 18 or 24 and opens settings popup B with unitName
		// set. Any other value below 4, including negatives, gives 1 on the same path.
		if(master<4)
		{
			GameState.unitName="敌军";
			if(master==3)
			{
				GameState.battleType=24;
			}else if(master==2)
			{
				GameState.battleType=18;
			}else if(master==1)
			{
				GameState.battleType=12;
			}else if(master==0)
			{
				GameState.battleType=2;
			}else
			{
				GameState.battleType=1;
			}
			showSetupB();
		}else
		{
			// The same ladder shifted by four: master 6 gives 18 just as master 2 does, but opens
			// the showCike popup. Values above 7, such as 20, fall through to 1.
			if(master==7)
			{
				GameState.battleType=24;
			}else if(master==6)
			{
				GameState.battleType=18;
			}else if(master==5)
			{
				GameState.battleType=12;
			}else if(master==4)
			{
				GameState.battleType=2;
			}else
			{
				GameState.battleType=1;
			}
			showCike();
		}
		
	}

	void showGuard()
	{
		removeAllViews();
		addView(harborView);
		harborView.initViews();
	}
	
	void showGarrison()
	{
		removeAllViews();
		addView(warehouseView);
		warehouseView.refreshScene();
	}
	
	
	void showTaskScreen()
	{
		removeAllViews();
		addView(taskView);
		taskView.checkEncounter();
	}
	
	void showDungeon()
	{
		removeAllViews();
		addView(dungeonView);
		// The argument 11 is passed to startGame unchanged.
		dungeonView.startGame(11);
	}
	
	/**
	 * No panel is added, so the view stays empty after this. Only the reloadRequested flag is left
	 * for other code to act on.
	 */
	void enterCourt()
	{
		removeAllViews();
		GameState.reloadRequested=true;
	}
	
	void showHarbor()
	{
		removeAllViews();
		addView(armyView);
		armyView.setup();
	}
	
	void enterShop()
	{
		// The shop opens only when GameState.getText(10) equals "ok". Otherwise a message is shown
		// and openMarket is not reached.
		if(!GameState.getText(10).equals("ok"))
		{
			GameState.showMessage("正版玩家才能进入。请购买序列号！","确定",new AlertDialog.Builder(context),context);
		}else
		{
			openMarket();
		}
	}
	
	//behind the registration check: a foreign market needs a trade treaty
	void openMarket()
	{
		// Both must hold to block entry: the province has status 2 and its keji row has maoyi 0.
		// Provinces with any other status always get in.
		if(queryHelper.queryInt("select status from province where en_name='"+GameState.currentProvince+"'")==2 && queryHelper.queryInt("select maoyi from keji where guojia='"+GameState.currentProvince+"'")==0)
		{
			GameState.showMessage("外国要签通商条约才能进商店！", "确定",new AlertDialog.Builder(context),context);
		}else
		{
			removeAllViews();
			addView(shipView);
			shipView.setupViews();
		}
	}
	
	//交出10件宝物后进入战斗
	void recruitAtShop(int Id)
	{
		// The gongzhu row's huaiyin column names the shangdian whose baowu items are spent. The
		// same id is used for the count, the deletion and the message text.
		int tempShopId=queryHelper.queryInt("select huaiyin from gongzhu where id="+Id);
		String tempShopName=queryHelper.queryString("select name from shangdian where id="+tempShopId);
		
		if(queryHelper.queryInt("select count(*) from baowu where shangdian_id="+tempShopId)<10)
		{
			GameState.showMessage("你没有10件"+tempShopName,"确定",new AlertDialog.Builder(context),context);
		}else
		{
			database=queryHelper.openDatabase();
			// limit 0,10 means offset 0, ten rows, so with 14 matching items exactly ten are
			// deleted and 4 remain. The check above guarantees at least ten exist.
			cursor=database.rawQuery("select id from baowu where  shangdian_id="+tempShopId+"  limit 0,10", null);
			if(cursor.moveToFirst())
			{
				do
				{
					int baowuId=cursor.getInt(0);
					// Each delete runs on the same database while the cursor over those rows is
					// still open.
					database.execSQL("delete from baowu where id="+baowuId);
				}while(cursor.moveToNext());
			}
			cursor.close();
			GameState.girlImageId=queryHelper.queryInt("select img_id from gongzhu where id="+Id);
			GameState.targetId=""+Id;
			GameState.targetName=queryHelper.queryString("select name from gongzhu where id="+Id);
			database=queryHelper.openDatabase();
			// Setting master to 0 makes the next checkMission choose battleType 2 and settings
			// popup B.
			database.execSQL("update army set master=0,types=0 where id=1");
			database.close();
			removeAllViews();
			addView(battleView);
			battleView.setup(10);
			
			
		}
	}
	
	void resetWanted()
	{
		// -10 is a marker. refreshMainMenu and refreshMenuTask test for it, reset it to 0 and open
		// the proposal choice popup.
		GameState.battleType=-10;
		showCike();
	}
	
	void showLiandan()
	{
		removeAllViews();
		addView(gambleView);
		gambleView.buildLayout();
	}
	
	void hideMenu()
	{
		GameState.showWorldMapRequested=true;
		removeAllViews();
	}
	
	
	
	
	//展现配置菜单A
	void showSetupA()
	{
		// The settings view is the shared instance in GameState, refreshed before each showing.
		// The popup covers the full screen, and true makes it focusable.
		SettingsView tempsettingsView=GameState.settingsView;
		tempsettingsView.refresh();
		final PopupWindow taskwindow=new PopupWindow(tempsettingsView,GameState.screenWidth,GameState.screenHeight,true);
		taskwindow.setAnimationStyle(android.R.anim.fade_in);   //设置动画

		taskwindow.showAtLocation(tempsettingsView, Gravity.CENTER, 0, 0);

		// A view holds a single click listener, so each call replaces the listener from any
		// earlier popup.
		tempsettingsView.closeButton.setOnClickListener(new PopupCloseListener(this, taskwindow));
	}
	
	
	//展现配置菜单B
	void showSetupB()
	{
		SettingsView tempsettingsView=GameState.settingsView;
		tempsettingsView.refresh();
		final PopupWindow taskwindow=new PopupWindow(tempsettingsView,GameState.screenWidth,GameState.screenHeight,true);
		taskwindow.setAnimationStyle(android.R.anim.fade_in);   //设置动画
		taskwindow.showAtLocation(tempsettingsView, Gravity.CENTER, 0, 0);
		// Identical to showSetupA except for the listener class attached to closeButton.
		tempsettingsView.closeButton.setOnClickListener(new PopupDismissListener(this, taskwindow));

	}
	
	void showCike()
	{
		BattleView tempbattleView=GameState.battleView;
		tempbattleView.refresh();
		final PopupWindow taskwindow=new PopupWindow(tempbattleView,GameState.screenWidth,GameState.screenHeight,true);
		taskwindow.setAnimationStyle(android.R.anim.fade_in);   //设置动画

		taskwindow.showAtLocation(tempbattleView, Gravity.CENTER, 0, 0);

		tempbattleView.closeButton.setOnClickListener(new PopupTaskListener(this, taskwindow));
	}
	
	
	
	/**
	 * Returns true as soon as the popup is shown. The user's answer is delivered later through the
	 * ok and cancel listeners, not through the return value.
	 */
	public Boolean showConfirmPopup(String str,String title,String btnText,AlertDialog.Builder builder)
	{

		final MessageDialog message_view = new MessageDialog(context);
		message_view.setContent(2,str, title, btnText); 
		final PopupWindow window=new PopupWindow(message_view,GameState.screenWidth,GameState.screenHeight,true);
		window.setAnimationStyle(android.R.anim.fade_in);   //设置动画
		window.showAtLocation(message_view, Gravity.CENTER, 0, 0);
		
		message_view.okButton.setOnClickListener(new PopupRefreshListener(this, window));
		message_view.cancelButton.setOnClickListener(new PopupCancelListener(this, window));
		
		return(true);
		
	}


	public Boolean showChoicePopup(String str,String title,String btnText,AlertDialog.Builder builder)
	{

		final MessageDialog message_view = new MessageDialog(context);
		message_view.setContent(2,str, title, btnText); 
		final PopupWindow taskwindow=new PopupWindow(message_view,GameState.screenWidth,GameState.screenHeight,true);
		taskwindow.setAnimationStyle(android.R.anim.fade_in);   //设置动画
		taskwindow.showAtLocation(message_view, Gravity.CENTER, 0, 0);

		// Same popup as showConfirmPopup, but the two buttons get different listeners.
		message_view.okButton.setOnClickListener(new PopupActionListener(this, taskwindow));
		message_view.cancelButton.setOnClickListener(new PopupExitListener(this, taskwindow));

		return(true);

	}
	
	//随机触发女刺客、复国军或海啸事件
	void randomEvent()
	{
		// Any exception raised by the queries or updates below ends the method without further
		// effect.
		try
		{
			int count=0;
			int huihe=queryHelper.queryInt("select huihe from game");
			// Events start at turn 10. On difficulty 3 they start at turn 50 instead, so turn 30
			// with nandu 3 rolls nothing, while turn 30 with nandu 1 rolls.
			if(huihe>=10 && (queryHelper.queryInt("select nandu from game")!=3 || huihe>=50))
			{
				// Roll bands: 0-3 foreign assassin (4%), 4-7 uprising (4%), 8-24 assassin from the
				// uprising set (17%), 25-39 tsunami when its conditions hold (15%). Rolls of 40
				// and up do nothing.
				int roll=random.nextInt(100);
				
				if(roll<4)
				{
					// The count sizes the array, and the next query uses the identical filter to
					// fill it with gongzhu ids.
					int total=queryHelper.queryInt("select count(*) from gongzhu a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=0 and b.status=2 and a.sex=0");
				
					if(total!=0)
					{
						int iData[]=new int[total];
						
						database=queryHelper.openDatabase();
						Cursor cursor=database.rawQuery("select a.id from gongzhu a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=0 and b.status=2 and a.sex=0", null);
						
						if(cursor.moveToFirst())
						{
							do
							{
								iData[count]=cursor.getInt(0);
								count++;
							}while(cursor.moveToNext());
						}
						
						cursor.close();
						database.close();
						
						// Uniform pick: with total 5, nextInt(5) gives an index from 0 to 4.
						int newGongzhuId=iData[random.nextInt(total)];
						String newGongzhuName=queryHelper.queryString("select name from gongzhu where id="+newGongzhuId);
						String diquName=queryHelper.queryString("select b.name from gongzhu a,province b where a.diqu=b.en_name and a.id="+newGongzhuId);
						
						GameState.opponentName=newGongzhuName;
						GameState.targetGongzhuId=newGongzhuId;
						
						database=queryHelper.openDatabase();
						database.close();
						
						eventType=0;
						GameState.dialogText="【系统提示】：\n"+diquName+"的女刺客"+newGongzhuName+"行刺你！\n战斗失败会扣寿命10%！";					
								
						// ambushView (id -9) is added on top of the existing menu without clearing
						// it, and onLayout makes it full-screen.
						addView(ambushView);  //弹出女刺客
					}
				}else if(roll<8)
				{
					if(queryHelper.queryInt("select count(*) from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1")>0)
					{
						// The coin picks ascending or descending province id. The queries below
						// share the filter and the order clause, so they read from the same end of
						// the result.
						int coin=random.nextInt(2);
						String tempOrder="";
						if(coin==1)
						{
							tempOrder=" desc";
						}
						
						String newGongzhuName=queryHelper.queryString("select a.name from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1 order by b.id "+tempOrder);
						String diquName=queryHelper.queryString("select b.name from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1 order by b.id "+tempOrder);
						// The uprising stores the province id (b.id) as text in targetId. The
						// assassin branch below stores the gongzhu id (a.id) as an int instead.
						GameState.targetId=queryHelper.queryText("select b.id from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1 order by b.id "+tempOrder);
						
						eventType=1;
						GameState.dialogText="【系统提示】：\n"+diquName+"的王后"+newGongzhuName+"\n带领复国军起义了！\n镇压失败则"+diquName+"复国成功！";																										
								
						addView(ambushView);
						
					}
				}else if(roll<25)
				{
					if(queryHelper.queryInt("select count(*) from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1")!=0)
					{
						int coin=random.nextInt(2);
						String tempOrder="";
						if(coin==1)
						{
							tempOrder=" desc";
						}
						
						String newGongzhuName=queryHelper.queryString("select a.name from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1 order by b.id "+tempOrder);
						String diquName=queryHelper.queryString("select b.name from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1 order by b.id "+tempOrder);
						GameState.opponentName=newGongzhuName;
						// This band draws its assassin from the uprising candidates, not from the
						// foreign pool used below roll 4.
						GameState.targetGongzhuId=queryHelper.queryInt("select a.id from gongzhu a,province b where a.diqu=b.en_name and a.status=10 and b.status=1 order by b.id "+tempOrder);
								
						eventType=0;
						
						GameState.dialogText="【系统提示】：\n"+diquName+"的女刺客"+newGongzhuName+"行刺你！\n战斗失败会扣寿命10%！";
								
						addView(ambushView);  //弹出女刺客
						
					}
				}else if(roll<40 && queryHelper.queryInt("select status from wanghou where id=12")!=10 && (GameState.currentProvince.equals("taiwan") || GameState.currentProvince.equals("riben")))
				{
					// This band requires wanghou row 12 to have a status other than 10 and the
					// current province to be "taiwan" or "riben".
					eventType=2;
					
					GameState.dialogText="【系统提示】：\n发生大海啸了！\n银子和粮食都损失了50%！\n击败龙王不再有海啸。";
					addView(ambushView);  
					database=queryHelper.openDatabase();
					// The dialog is added before the update runs. money and liang are halved by
					// integer division, so 1001 becomes 500.
					database.execSQL(GameState.getText(-6)+" money=money/2,liang=liang/2");
					database.execSQL(GameState.getText(34));
					database.close();
				}
			}
		}catch(Exception e)
		{
			
		}
	}
	
	void rescueBeauty()
	{
		// All three must hold: at least 25 provinces with status 1, gongzhu 173 still at status 0,
		// and the current province "hangzhou".
		if(queryHelper.queryInt("select count(*) from province where status=1")>=25 && queryHelper.queryInt("select status from gongzhu where id=173")==0 && GameState.currentProvince.equals("hangzhou"))
		{
			showConfirmPopup("皇帝发现一个美女被矮胖男子殴打。\n是否救下美女。",GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(context));
		}
	}
	
	void initViews()
	{
		// recruitButton stands in for all the views built below, because they are all created
		// together in this block.
		if(recruitButton==null)
		{
			mainButton=new common.IconButton(context,64);
			recruitButton=new common.IconButton(context,65);
			tradeButton=new common.IconButton(context,66);
			dispatchButton=new common.IconButton(context,67);
			alliesButton=new common.IconButton(context,68);
			palaceButton=new common.IconButton(context,69);
			inspectButton=new common.IconButton(context,70);
			spyButton=new common.IconButton(context,71);
			shopButton=new common.IconButton(context,72);
			mapButton=new common.IconButton(context,83);
			noticeButton=new common.IconButton(context,107);
			missionButton=new common.IconButton(context,73);
			exitButton=new common.IconButton(context,74);
			
			
			statusText=new common.StyledTextView(context,-6);
	        gambleView=new AlchemyView(context);
	        // These ids must match the full-screen cases in onLayout. A panel whose id has no case
	        // is never measured or laid out.
	        gambleView.setId(-19);
	        cityView=new CityMenuView(context);
	        cityView.setId(-18);
	        battleView=new GameView(context);
	        battleView.setId(-17);
	        dungeonView=new BattleView3(context);
	        dungeonView.setId(-16);
	        armyView=new ArenaView(context);
	        armyView.setId(-15);
	        harborView=new MenuLayout(context);
	        harborView.setId(-14);
	        tavernView=new CardGameView(context);
	        tavernView.setId(-12);
	        chambersView=new PalaceView(context);
	        chambersView.setId(-11);
	        ambushView=new DialogBubbleView(context);
	        ambushView.setId(-9);
	        // Made clickable so taps reach the AmbushListener set below.
	        ambushView.setClickable(true);
	        courtView=new ActionPanel(context);
	        courtView.setId(-8);
	        taskView=new TaskLayout(context);
	        taskView.setId(-5);
	        warehouseView=new GameScreenView(context);
	        warehouseView.setId(-4);
	        shipView=new MarketView(context);
			shipView.setId(-3);
	        
		}
		
		// Fresh listeners are attached on every call, replacing the earlier ones, even when the
		// views already existed.
		mainButton.setOnClickListener(new ClearScreenListener(this));
		shopButton.setOnClickListener(new BackMenuListener(this));
		tradeButton.setOnClickListener(new EnterShopListener(this));
		recruitButton.setOnClickListener(new ShowTaskScreenListener(this));
		dispatchButton.setOnClickListener(new DispatchButtonListener(this));
		palaceButton.setOnClickListener(new ShowProvinceListener(this));
		inspectButton.setOnClickListener(new ShowGuardListener(this));
		spyButton.setOnClickListener(new ShowGarrisonListener(this));
		mapButton.setOnClickListener(new MapListener(this));
		noticeButton.setOnClickListener(new NoticeListener(this));
		alliesButton.setOnClickListener(new AlliesListener(this));
		missionButton.setOnClickListener(new MissionListener(this));
		ambushView.setOnClickListener(new AmbushListener(this));
		exitButton.setOnClickListener(new ExitButtonListener(this));
	    
	    // The drawable is loaded only while the view has no background. The static field is
	    // cleared afterwards, leaving the view as its only holder here.
	    if(getBackground()==null)
		{
	    	GameState.backgroundDrawable=GameState.loadDrawable(context,R.drawable.country01);
	    	setBackgroundDrawable(GameState.backgroundDrawable);
	    	GameState.backgroundDrawable=null;
		}
	}
	
	@Override
	protected void onLayout(boolean changed,int l,int t,int r,int b)
	{
		// Each flag is cleared after its rebuild. When several are set, they run in this order,
		// and the last rebuild decides the final children; popups or events from earlier ones have
		// already happened.
		if(GameState.needsEventRefresh)
		{
			refreshMenuTask();
			GameState.needsEventRefresh=false;
		}
		
		if(GameState.needsQuietRefresh)
		{
			refreshMenuQuiet();
			GameState.needsQuietRefresh=false;
		}
		
		if(GameState.needsMenuRefresh)
		{
			refreshMainMenu();
			GameState.needsMenuRefresh=false;
		}
		
		if(GameState.needsMenuReload)
		{
			refreshMainMenu();
			GameState.needsMenuReload=false;
		}
		
		if(GameState.needsMissionOpen)
		{
			
			refreshMainMenu();
			// performClick runs MissionListener whether or not refreshMainMenu added missionButton
			// to the layout.
			missionButton.performClick();
			GameState.needsMissionOpen=false;
		}
		
		// Children are placed by view id. A child whose id has no case keeps whatever position it
		// had before.
		int count=getChildCount();
		for (int i=0; i<count; i++) 
		{
			
			final View child = getChildAt(i);
			switch (child.getId()) {  //根据层的ID来定位和大小

			// Uses shopButton's current right edge, which reflects this pass only if shopButton
			// was laid out earlier in the child order.
			case 24: 
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(shopButton.getRight(), b - child.getMeasuredHeight(),
						shopButton.getRight() + child.getMeasuredWidth(), b);
				break;
				
			// Centred at the bottom: with r 800 and a width of 100, the left edge is 350 and the
			// right edge is 450.
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 2 - child.getMeasuredWidth() / 2 , b - child.getMeasuredHeight(), r / 2 
						+ child.getMeasuredWidth() / 2, b);
				break;

			// Right edge at seven eighths of the width, top at one fifth of the height: with r 800
			// and b 480 that gives right 700 and top 96.
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r * 7 / 8 - child.getMeasuredWidth(), b / 5, r * 7 / 8
						, b / 5 + child.getMeasuredHeight());
				break;

			case 2: 
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 8, b / 2, r / 8 + child.getMeasuredWidth(), b / 2
						+ child.getMeasuredHeight());
				break;

			case 3: 
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r * 7 / 8 - child.getMeasuredWidth(), b / 2, r * 7 / 8
						, b / 2 + child.getMeasuredHeight());
				break;
				
			// Top-right corner, with a 5 pixel right margin and a 1 pixel top margin.
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth()-5 , 1, r-5, child.getMeasuredHeight()+1);
				break;
				
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 8, b / 5, r / 8 + child.getMeasuredWidth(),b / 5 + child.getMeasuredHeight());
				break;
				
			case 6:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r/2 - child.getMeasuredWidth() / 2, 0, r / 2+ child.getMeasuredWidth() / 2
						, child.getMeasuredHeight()); 
				break;
				
			case 7:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 2 - child.getMeasuredWidth() / 2, b / 5, r / 2 + child.getMeasuredWidth() / 2
						, b / 2 + child.getMeasuredHeight());
				break;
				
			case 8:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 2 - child.getMeasuredWidth() / 2, b / 2, r / 2 + child.getMeasuredWidth() / 2
						, b / 2 + child.getMeasuredHeight());
				break;
				
			case 11:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0 ,b - child.getMeasuredHeight(), child.getMeasuredWidth(), b);
				break;
				
			case 12:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r-child.getMeasuredWidth(),b - child.getMeasuredHeight() , r, b);
				break;
				
			// Sits just left of mapButton, so it depends on mapButton's left edge in the same way
			// case 24 depends on shopButton.
			case 13:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(mapButton.getLeft() - child.getMeasuredWidth(),b - child.getMeasuredHeight() , mapButton.getLeft(), b);
				break;
				
			// Every negative id from -1 to -19 fills the whole view, covering the panels and
			// ambushView.
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -6:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -7:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -8:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -9:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -10:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -11:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -12:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -13:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -14:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -15:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -16:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -17:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			case -18:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;

			case -19:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0,0 , r, b);
				break;
				
			// The one negative id not stretched: it keeps its measured size, 10 pixels in from the
			// top-left corner.
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, 10, 10 + child.getMeasuredWidth(), 10 + child.getMeasuredHeight());
				break;
					
			}
		}
	}
	
	
	



	public void refreshMainMenu()
	{
		// Of the three rebuild methods, only this one resets pageIndex and reloads the province
		// name and id.
		GameState.pageIndex=0;
		//the city's name and id (read by the city's panels and ui2's task list), from its en_name set by the map
		GameState.provinceName=queryHelper.queryString("select name from province where en_name='"+GameState.currentProvince+"'");
		GameState.currentCityCode=""+queryHelper.queryInt("select id from province where en_name='"+GameState.currentProvince+"'");
		
		initViews();
		removeAllViews();
		addView(mainButton);
		addView(shopButton);
		addView(exitButton);
		addView(statusText);
		addView(alliesButton);
		addView(recruitButton);
		addView(tradeButton);
		addView(dispatchButton);
		addView(palaceButton);
		addView(inspectButton);
		addView(spyButton);
		addView(mapButton);
		addView(noticeButton);
		
		// The mission button is shown only when army row 1 has a master other than 20 and the
		// province whose id equals its types column is the current one. ifnull turns a null
		// en_name into '', so equals always gets a string.
		if(queryHelper.queryInt("select master from army where id=1")!=20 && queryHelper.queryText("select ifnull(a.en_name,'') from province a,army b where a.id=b.types and b.id=1").equals(GameState.currentProvince))
		{
			addView(missionButton);
			missionButton.setText("任务");
		}
		
		int provinceStatus=queryHelper.queryInt("select status from province where en_name='"+GameState.currentProvince+"'");
		if(provinceStatus==2)
		{
			palaceButton.setText("王宫");
		}else
		{
			palaceButton.setText("太守府");
		}
		
		
		int prestige=queryHelper.queryInt("select shengwang from province where en_name='"+GameState.currentProvince+"'");
		String tempDetailedStatus=GameState.provinceName+" 声望："+prestige;
		
		// Only provinces with status 2 add a friendship line, for example "name 声望：120" followed
		// by "友好度：35" on a second line.
		if(provinceStatus==2)
		{
			int friendship=queryHelper.queryInt("select youhao from keji where guojia='"+GameState.currentProvince+"'");
			tempDetailedStatus+="\n友好度："+friendship;
		}
		
		
		statusText.setText(tempDetailedStatus);
		
		// The -10 check runs after the menu is rebuilt, so the choice popup opens over the fresh
		// menu.
		if(GameState.battleType==-10)
		{
			GameState.battleType=0;
			showChoicePopup("皇帝打败了武大，发现美女是潘金莲。\n是否向她求婚？", GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(context));
		}
		
	}
	
	/**
	 * Same button rebuild as refreshMainMenu, but it keeps the province name already stored in
	 * GameState, shows no friendship line, and ends by rolling for an event.
	 */
	public void refreshMenuTask()
	{
		
		initViews();
		removeAllViews();
		addView(mainButton);
		addView(shopButton);
		addView(exitButton);
		addView(statusText);
		addView(alliesButton);
		addView(recruitButton);
		addView(tradeButton);
		addView(dispatchButton);
		addView(palaceButton);
		addView(inspectButton);
		addView(spyButton);
		addView(mapButton);
		addView(noticeButton);
		
		if(queryHelper.queryInt("select master from army where id=1")!=20 && queryHelper.queryText("select ifnull(a.en_name,'') from province a,army b where a.id=b.types and b.id=1").equals(GameState.currentProvince))
		{
			addView(missionButton);
			missionButton.setText("任务");
		}
		
		int prestige=queryHelper.queryInt("select shengwang from province where en_name='"+GameState.currentProvince+"'");
		String tempDetailedStatus=GameState.provinceName+" 声望："+prestige;
		
		statusText.setText(tempDetailedStatus);
		
		if(queryHelper.queryInt("select status from province where en_name='"+GameState.currentProvince+"'")==2)
		{
			palaceButton.setText("王宫");
		}else
		{
			palaceButton.setText("太守府");
		}
		
		if(GameState.battleType==-10)
		{
			GameState.battleType=0;
			showChoicePopup("皇帝打败了武大，发现美女是潘金莲。\n是否向她求婚？", GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(context));
		}else
		{
			// A roll of 0 to 29 tries rescueBeauty. If its conditions fail, nothing happens,
			// because randomEvent is not tried on that pass.
			if(random.nextInt(100)<30)
			{
				rescueBeauty();
			}else
			{
				randomEvent();
			}
		}
	}
	
	
	
	/**
	 * Same as refreshMainMenu apart from the province lookups, with no -10 check and no random
	 * event.
	 */
	public void refreshMenuQuiet()
	{
		
		initViews();
		removeAllViews();
		addView(mainButton);
		addView(shopButton);
		addView(exitButton);
		addView(statusText);
		addView(alliesButton);
		addView(recruitButton);
		addView(tradeButton);
		addView(dispatchButton);
		addView(palaceButton);
		addView(inspectButton);
		addView(spyButton);
		addView(mapButton);
		addView(noticeButton);
		
		if(queryHelper.queryInt("select master from army where id=1")!=20 && queryHelper.queryText("select ifnull(a.en_name,'') from province a,army b where a.id=b.types and b.id=1").equals(GameState.currentProvince))
		{
			addView(missionButton);
			missionButton.setText("任务");
		}
		
		int provinceStatus=queryHelper.queryInt("select status from province where en_name='"+GameState.currentProvince+"'");
		if(provinceStatus==2)
		{
			palaceButton.setText("王宫");
		}else
		{
			palaceButton.setText("太守府");
		}
		
		
		int prestige=queryHelper.queryInt("select shengwang from province where en_name='"+GameState.currentProvince+"'");
		String tempDetailedStatus=GameState.provinceName+" 声望："+prestige;
		
		if(provinceStatus==2)
		{
			int friendship=queryHelper.queryInt("select youhao from keji where guojia='"+GameState.currentProvince+"'");
			tempDetailedStatus+="\n友好度："+friendship;
		}
		
		statusText.setText(tempDetailedStatus);
	}
	
	
	public Boolean showConfirmPopupWithId(String showstr,String title,String btnText,AlertDialog.Builder builder,final int gongzhuId)
	{

		final MessageDialog message_view = new MessageDialog(context);
		message_view.setContent(2,showstr, title, btnText); 
		final PopupWindow taskwindow=new PopupWindow(message_view,GameState.screenWidth,GameState.screenHeight,true);
		taskwindow.setAnimationStyle(android.R.anim.fade_in);   //设置动画
		taskwindow.showAtLocation(message_view, Gravity.CENTER, 0, 0);
		
		// gongzhuId goes only to the ok listener; cancel receives just the window.
		message_view.okButton.setOnClickListener(new PopupIndexListener(this, taskwindow, gongzhuId));
		message_view.cancelButton.setOnClickListener(new PopupBackListener(this, taskwindow));
		
		return(true);
		
	}
	
	
	void showSystemSetup()
	{
		// A new setup view and popup are built on each call, and its single button gets
		// PopupOkListener.
		final System_setup2 system_view = new System_setup2(context);
		system_view.buildViews();
		final PopupWindow taskwindow=new PopupWindow(system_view,GameState.screenWidth,GameState.screenHeight,true);
		taskwindow.setAnimationStyle(android.R.anim.fade_in);   //设置动画
		if(taskwindow.isShowing())
		{
			taskwindow.dismiss();
		}else
		{
			taskwindow.showAtLocation(system_view, Gravity.CENTER, 0, 0);
		} 

		system_view.button.setOnClickListener(new PopupOkListener(this, taskwindow));
	}
}
