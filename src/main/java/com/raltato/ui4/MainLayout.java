/*
 * A custom ViewGroup serving as the game's main screen. setupMainScreen builds a set of icon
 * buttons and ten full-area panels once, then wires the buttons to listeners that swap the
 * layout's content for one panel each. onLayout places every child according to its view id. After
 * building the screen, setupMainScreen may fire one random event that reads and writes the game
 * database and passes its choices to other screens through static fields in common.GameState. The
 * seduction event opens a confirm popup whose buttons lead to returnToTitle, a battle popup whose
 * close button returns here, or to showConcubineTaken.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.cike.BattleView;
import com.raltato.dialog.MessageDialog;
import com.raltato.hougong.GirlsPanel;
import com.raltato.hougong.LoveBattleView;
import com.raltato.hougong.MainView;
import com.raltato.hougong.ModifierView;
import com.raltato.ui2.GameView;
import com.raltato.ui2.MainMenuView;
import com.raltato.ui3.ShopView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MainLayout extends ViewGroup {
	/**
	 * Opened from dbHelper for each batch of writes and closed right after; it is not kept open
	 * between calls.
	 */
	SQLiteDatabase db;
	/**
	 * Created on the first setupMainScreen call; a non-null mainButton is what marks that
	 * construction has already happened.
	 */
	Button mainButton,cityButton,armyButton, treasuryButton,peopleButton,courtButton,familyButton,skillButton,zhenggongButton;
	public Button extraButton;
	/**
	 * setupMainScreen gives each panel a negative id from -1 to -10, and onLayout uses those ids
	 * to stretch the panel over the whole layout.
	 */
	ShopView mapPanel;
	MainView cityPanel;
	GirlsPanel personPanel;
	com.raltato.hougong.Zhenggong zhenggongPanel;
	MainMenuView shopPanel;
	GameView militaryPanel;
	ModifierView courtPanel;
	EmperorPanel statusPanel;
	LoveBattleView gongzhuPanel;
	BonusPanel recordPanel;
	Context context;
	common.GameDatabase dbHelper = new common.GameDatabase();
	Random random = new Random();
	SimpleDateFormat  fmt =new SimpleDateFormat("yyyy-MM-dd");  
	/**
	 * Formatted once when the layout is created and not updated afterwards.
	 */
	String today = fmt.format(new Date());

	public MainLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Shows a full-screen, focusable MessageDialog popup with the given text and labels. OK leads
	 * through DismissResetListener to returnToTitle, and cancel leads through
	 * DismissConcubineListener to showConcubineTaken. It returns true at once, without waiting for
	 * a choice.
	 */
	public Boolean showConfirmDialog(String str,String ok, String cancel,AlertDialog.Builder dialog) {		
		MessageDialog messageview = new MessageDialog(context);
		messageview.setContent(2,str,ok,cancel);
		final PopupWindow window = new PopupWindow(messageview, common.GameState.screenWidth, common.GameState.screenHeight,true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(messageview, Gravity.CENTER, 0, 0) ;	
		messageview.okButton.setOnClickListener(new DismissResetListener(this, window));
		messageview.cancelButton.setOnClickListener(new DismissConcubineListener(this, window));
	
		return true;
	}		
	
	/**
	 * Every show*Panel method runs the same steps: remove all children (the buttons included), add
	 * one panel, then ask that panel to rebuild itself. The panel fields stay null until
	 * setupMainScreen's first run, so these methods depend on it having run.
	 */
	public void showStatusPanel(){
		removeAllViews();
		addView(this.statusPanel);
		this.statusPanel.setupViews();
	}
	
	void showCourtPanel(){
		removeAllViews();
		addView(this.courtPanel);
		this.courtPanel.showMainView();
		
	}
	
	public void showMilitaryPanel(){
		removeAllViews();
		addView(this.militaryPanel);
		this.militaryPanel.refreshScreen();
	}
	
	public void showShopPanel(){
		removeAllViews();
		addView(this.shopPanel);
		this.shopPanel.refresh();
	}	
	
	public void showCityPanel(){
		removeAllViews();
		addView(this.cityPanel);
		this.cityPanel.showMainView();
	}
	
	public void showPersonPanel(){
		removeAllViews();
		addView(this.personPanel);
		this.personPanel.buildLayout();	
	}	
	
	public void showZhenggongPanel(){
		removeAllViews();
		addView(this.zhenggongPanel);
		this.zhenggongPanel.initViews();
	}

	public void showMapPanel(){
		removeAllViews();
		addView(this.mapPanel);
		this.mapPanel.buildViews();
	}	
	
	public void showRecordPanel(){
		removeAllViews();
		addView(this.recordPanel);
		this.recordPanel.showPanel();
	}			
	

	/**
	 * Builds the main button screen, then may trigger one random event. Objects are constructed
	 * only while mainButton is null, but listeners are reattached and children re-added on every
	 * call, so calling it again resets the screen.
	 */
	public void setupMainScreen() {
		int index;
		if (mainButton != null) {

		} else {
			 // The drawable passes through the shared GameState field, which is cleared right
			 // after, so the static field keeps no reference once the background is set.
			 common.GameState.backgroundDrawable = common.GameState.loadDrawable(context, R.drawable.bg_hougong2);
			 setBackgroundDrawable(common.GameState.backgroundDrawable);
			 common.GameState.backgroundDrawable = null; 
			
			mainButton = new common.IconButton(context, 21);
			extraButton = new common.IconButton(context, 22);
			cityButton = new common.IconButton(context, 23);
			 armyButton = new common.IconButton(context,24);
			 treasuryButton = new common.IconButton(context, 25);
			 peopleButton = new common.IconButton(context, 26);
			 courtButton = new common.IconButton(context, 27);
			 familyButton = new common.IconButton(context, 28);
			 skillButton = new common.IconButton(context, 29);
			 zhenggongButton = new common.IconButton(context, 30);
			 mapPanel = new ShopView(context);
			 mapPanel.setId(-1);
			 cityPanel = new MainView(context);
			 cityPanel.setId(-2);			
			 personPanel = new GirlsPanel(context);
			 personPanel.setId(-3);			
			 shopPanel =	new MainMenuView(context);
			 shopPanel.setId(-4);	
			 militaryPanel =	new GameView(context);
			 militaryPanel.setId(-5);	
			 courtPanel =	new ModifierView(context);
			 courtPanel.setId(-6);
			 statusPanel =	new EmperorPanel(context);
			 statusPanel.setId(-7);	
			 gongzhuPanel =	new LoveBattleView(context);
			 gongzhuPanel.setId(-8);	
			 recordPanel =	new BonusPanel(context);
			 recordPanel.setId(-9);	
			 zhenggongPanel = new com.raltato.hougong.Zhenggong(context);
			 zhenggongPanel.setId(-10);
		}
		
		// The pairing follows the listener, not the button name: armyButton opens the status
		// panel, peopleButton the city panel, courtButton the military panel, and extraButton only
		// clears the layout.
		this.extraButton.setOnClickListener(new ClearViewsListener(this));
		this.cityButton.setOnClickListener(new ShowMapPanelListener(this));		
		this.armyButton.setOnClickListener(new ShowStatusPanelListener(this));		
		this.courtButton.setOnClickListener(new ShowMilitaryPanelListener(this));		
		this.peopleButton.setOnClickListener(new ShowCityPanelListener(this));		
		this.treasuryButton.setOnClickListener(new ShowShopPanelListener(this));		
		this.familyButton.setOnClickListener(new ShowPersonPanelListener(this));		
		this.skillButton.setOnClickListener(new ShowRecordPanelListener(this));		
		this.zhenggongButton.setOnClickListener(new ShowZhenggongPanelListener(this));
		this.mainButton.setOnClickListener(new ShowCourtPanelListener(this));
			
		// Drops whatever panel was showing, then adds the buttons. Exactly one of cityButton and
		// mainButton is added, chosen by isUnlocked.
		removeAllViews();
		addView(this.armyButton);	
		addView(this.treasuryButton);
		addView(this.peopleButton);
		addView(this.courtButton);
		addView(this.familyButton);
		addView(this.skillButton);
		addView(this.zhenggongButton);
		addView(this.extraButton);
		if (!this.isUnlocked() ) {
			addView(this.cityButton);
		} else {
			addView(mainButton);
		}

		// Random events, each with its own roll: ghost challenge, a general seducing a concubine, a city rebellion
		index = random.nextInt(100);
		if (index < 30) {
			// Needs isUnlocked and at least one gongzhu row with status 6. That row's id, img_id
			// and name are published in GameState for gongzhuPanel to use.
			if (this.isUnlocked() && this.dbHelper.queryInt("select count(*) from gongzhu where status=6")!=0){
				common.GameState.selectedGirlId = this.dbHelper.queryInt("select id from gongzhu where status=6") + ""; 
				common.GameState.girlImageId = this.dbHelper.queryInt("select img_id from gongzhu where status=6");
				common.GameState.girlName = this.dbHelper.queryString("select name from gongzhu where id=" + common.GameState.selectedGirlId);
				// Replaces the buttons just added with gongzhuPanel started at level 10.
				this.removeAllViews();
				this.addView(this.gongzhuPanel);
				this.gongzhuPanel.startLevel(10);
				this.db = this.dbHelper.openDatabase();								
				// The shouming update is applied here as the event starts; for example, 100
				// becomes 80. getText supplies the leading part of the statement.
				this.db.execSQL(common.GameState.getText(-7) + "  shouming=shouming*4/5");
				this.db.execSQL(common.GameState.getText(33));
				this.db.close();
				common.GameState.showMessage("鬼魂"+ common.GameState.girlName+ "找你索命，\n失败掉20%寿命，\n获胜得鬼魂体力宝石。", "确定",
					new AlertDialog.Builder(this.context),this.context);
			}
		} else if (random.nextInt(100) < 20) {
			// Requires at least two turns in game, isUnlocked, a fuqi id 6 army_skill other than
			// 20, and an available concubine (status 1, sex 0).
			if (this.dbHelper.queryInt("select huihe from game") >= 2	&& this.isUnlocked()
					&& this.dbHelper.queryInt("select army_skill from fuqi where id=6")!=20) {
				if (this.dbHelper.queryInt("select count(*) from gongzhu where status=1 and sex=0") != 0) {
					// Candidates are persons with status 2 in provinces with status 2 whose keji
					// row has tiaoyue 0, excluding any person id used as a province status above
					// 2. The count sizes the array, and the same query is rerun to fill it.
					int index2 = this.dbHelper.queryInt("select count(*) from person a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=2 and b.status=2 and a.id not in(select status from province where status>2)");
					int ids[] = new int[index2]; 
					// With no candidates nothing happens, which also keeps nextInt below from
					// receiving 0, since Random.nextInt throws on a non-positive bound.
					if (index2 != 0){
						this.db = this.dbHelper.openDatabase();								
						Cursor mCursorMain = this.db.rawQuery("select a.id from person a,province b,keji c where a.diqu=b.en_name and b.en_name=c.guojia and c.tiaoyue=0 and a.status=2 and b.status=2 and a.id not in(select status from province where status>2)",
								null);
						if (mCursorMain.moveToFirst()) {
							index2 = 0;
							do {
								ids[index2] = mCursorMain.getInt(0);
								index2 += 1;
							} while (mCursorMain.moveToNext());
						}
						mCursorMain.close();
						this.db.close();
						// A uniform pick; for example, with 5 candidates nextInt(5) yields array
						// position 0 to 4.
						index = ids[this.random.nextInt(ids.length)];
						common.GameState.opponentId = index;
						common.GameState.opponentName = this.dbHelper.queryString("select name from person where id=" + index); 
						common.GameState.targetProvince = this.dbHelper.queryString("select b.name from person a,province b where a.diqu=b.en_name and a.id=" + index); //城市
						common.GameState.targetProvinceCode = this.dbHelper.queryString("select b.en_name from person a,province b where a.diqu=b.en_name and a.id=" + index);		
						// The concubine taken is the highest-id row with status 1 and sex 0.
						common.GameState.gongzhuId = this.dbHelper.queryInt("select id from gongzhu where status=1 and sex=0 order by id desc");
						String str =this.dbHelper.queryText("select name from gongzhu where id=" + common.GameState.gongzhuId); //公主 
						this.db = this.dbHelper.openDatabase();								
						// The concubine is moved now, with status 0 and diqu set to the general's
						// province code, before the popup offers the choice to fight through
						// returnToTitle or give her up.
						this.db.execSQL(common.GameState.getText(-5) + "  status=0,diqu='" +common.GameState.targetProvinceCode + "'  where id=" + common.GameState.gongzhuId);
						this.db.close();
						this.showConfirmDialog(common.GameState.targetProvince + "的名将" +common.GameState.opponentName + "勾引妃子" + str +
							"。\n抢回妃子随机俘虏名将。失败则妃子会去" + common.GameState.targetProvince, "抢回妃子", "放弃妃子",
								new AlertDialog.Builder(this.context));
					}
				}
			}
		} else if ((random.nextInt(100) == 92) && (dbHelper.queryInt("select count(*) from province where status=1")>=18)) {
			// Takes the highest listed province id that still has status 1. The chain below maps
			// it to img_id 300–306; for example, 19 becomes 305 and 20 becomes 306. An index of 0
			// skips the event, since 0 is not a listed id.
			index = dbHelper.queryInt("select id from province where id in(1,2,3,4,5,20,19) and status=1 order by id desc");
			int index2 = 0;
			if (index != 0){
				if (index == 1) index2 = 300;
				else if (index == 2) index2 = 301;
				else if (index == 3) index2 = 302;
				else if (index == 4) index2 = 303;
				else if (index == 5) index2 = 304;
				else if (index == 19) index2 = 305;
				else if (index == 20) index2 = 306;
				// Proceeds only if no gongzhu already uses that img_id.
				if (dbHelper.queryInt("select id from gongzhu where img_id=" + index2) <= 0){
					String str = dbHelper.queryText("select name from province where id=" + index); //城市
					String str2 = dbHelper.queryText("select en_name from province where id=" + index); //城市
					common.GameState.showMessage("城市" +str + "叛变了！", "确定",
							new AlertDialog.Builder(this.context),this.context);
					this.db = this.dbHelper.openDatabase();								
					// Marks the province as status 2. If no gongzhu with an id above 205 belongs
					// to that region, it inserts a queen named after the city with the mapped
					// image.
					this.db.execSQL("update province set status=2 where id=" + index);					
					if (this.dbHelper.queryInt("select count(*) from gongzhu where diqu='" +str2 + "' and id>205") == 0){
						this.db.execSQL("insert into gongzhu(name,status,img_id,diqu,sex_class,huaiyin,sex,fenghao,haogan)" +
								" values('" + str + "女王',0," + index2 + ",'" + str2 + "',9,26,2,0,0)");
					}
					this.db.close();
				}				
			}
		}
	}

	/**
	 * Uses the targetProvince left by the seduction event; reached from the confirm popup's cancel
	 * button.
	 */
	void showConcubineTaken() {
		common.GameState.showMessage("妃子被勾引去" + common.GameState.targetProvince, "确定",
				new AlertDialog.Builder(this.context),this.context);
	}

	/**
	 * Sets GameState.battleType to -14 before the shared battle view is refreshed and shown.
	 */
	void returnToTitle() {
		this.removeAllViews();
		common.GameState.battleType = -14;
		showCikeDialog();
	}
	/**
	 * Requires GameState.battleView to be set already. Its close button leads through
	 * DismissCikeListener back to setupMainScreen, which rebuilds the buttons and rolls the random
	 * events again.
	 */
	void showCikeDialog(){		
		final BattleView battleView = common.GameState.battleView; 
		battleView.refresh();
		final PopupWindow window = new PopupWindow(battleView, common.GameState.screenWidth, common.GameState.screenHeight,true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(battleView, Gravity.CENTER, 0, 0);
		
		battleView.closeButton.setOnClickListener(new DismissCikeListener(this, window));		
	}	
	
	/**
	 * True only when GameState text entry 10 equals "ok". This decides between mainButton and
	 * cityButton and gates the ghost and seduction events.
	 */
	Boolean isUnlocked() {
		return common.GameState.getText(10).equals("ok")? true:false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// The first layout pass after needsSetup is raised builds the screen, and clearing the
		// flag makes later passes skip that step.
		if (common.GameState.needsSetup) {
			setupMainScreen();
			common.GameState.needsSetup = false;
		}
		// Children are positioned by id; a child whose id is not listed gets no measure or layout
		// call here.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			switch (childView.getId()) {
			case -10:
			case -9:
			case -8:
			case -7:
			case -6:
			case -5:
			case -4:
			case -3:
			case -2:
			case -1:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(0, 0, r, b);
				break;
			// Ids 11 and 100 sit at the bottom-left; for example, with b = 900 and a measured
			// height of 120 the child spans y 780–900.
			case 11:
			case 100:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(0, b - childView.getMeasuredHeight(), childView.getMeasuredWidth(), b);
				break;
			// These cases anchor the child's top-left corner at fractions of r and b and keep its
			// measured size; for example, id 3 with r = 1600 and b = 900 starts at (100, 225).
			case 3:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r / 16, b / 4, r / 16+ childView.getMeasuredWidth(), b / 4 + childView.getMeasuredHeight());
				break;
			case 4:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r * 3 / 4, b / 2, r * 3 / 4 + childView.getMeasuredWidth(), b / 2 + childView.getMeasuredHeight());
				break;
			case 5:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r/4, b/10, r/4+ childView.getMeasuredWidth(), b/10 + childView.getMeasuredHeight());
				break;
			case 6:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r/5, b/2, r/5+ childView.getMeasuredWidth(), b/2 + childView.getMeasuredHeight());
				break;				
			case 7:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r*3/4, b/6, r*3/4+ childView.getMeasuredWidth(), b/6 + childView.getMeasuredHeight());
				break;
			case 1:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(4*r/10, 2*b/3, 4*r/10+ childView.getMeasuredWidth(), 2*b/3 + childView.getMeasuredHeight());
				break;	
			case 2:
				 childView.setVisibility(View.VISIBLE);
				 childView.measure(r - l, b - t);
				childView.layout(r/2, b/3, r/2+ childView.getMeasuredWidth(), b/3 + childView.getMeasuredHeight());
				break;		
			// Id 1000 is pinned to the bottom-right corner.
			case 1000:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r - childView.getMeasuredWidth(), b - childView.getMeasuredHeight(), r, b);
				break;
			default:
				break;
			}
		}
	}

}
