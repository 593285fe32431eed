/*
 * Builds and arranges the main game screen: a column of stat buttons filled from the game
 * database, a stack of icon buttons, and full-size item, team and tech panels that can replace
 * them. setupViews creates the views once and attaches click listeners. refreshStats reads the
 * emperor, game, equipment, building and tech tables, writes each stat button's text and re-adds
 * all buttons in a fixed order. onLayout places every child by its view id, reading the edges of
 * buttons already laid out in the same pass. The show methods swap all children for a single
 * panel, and a static GameState.needsSetup flag makes the next layout pass run setupViews.
 */
package com.raltato.game;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class MainLayout extends ViewGroup {
	/**
	 * The three panels shown by the show methods; each gets id 0 in setupViews, so onLayout
	 * stretches whichever is attached over the whole layout.
	 */
	DetailPanel techPanel;
	Context context;
	public Button shopButton;
	public Button bagButton;
	public Button techButton;
	public Button skillButton;
	public Button statusButton;
	/**
	 * Stat buttons get ids 1 to 9 in setupViews; onLayout places each one relative to stat buttons
	 * with lower ids.
	 */
	Button nameButton;
	Button difficultyButton;
	Button strengthButton;
	Button lifeButton;
	Button martialButton;
	Button wisdomButton;
	Button fundsButton;
	Button empireButton;
	Button reserveButton;
	EmperorPanel teamPanel;
	ItemPanel itemPanel;
	/**
	 * The helper answers the single-value queries, while database and cursor hold the raw handle
	 * and current result set for the multi-column reads in refreshStats.
	 */
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * Used only to subtract a small random amount from the funds before they are shown.
	 */
	Random random=new Random();

	public MainLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Children are placed by id rather than by index. Several cases read getRight or getBottom of
	 * buttons with lower ids, so those buttons must come earlier in this loop; refreshStats adds
	 * the stat buttons in ascending id order to keep that true.
	 */
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// Setup runs inside the first layout pass after the flag is raised; clearing it stops
		// later passes from re-attaching listeners and re-querying the database on every layout.
		if (GameState.needsSetup) {
			setupViews();
			GameState.needsSetup = false;
		}
		int childCount = getChildCount();
		for (int index = 0; index < childCount; index++) {
			View view = getChildAt(index);
			switch (view.getId()) {
			case 0:
				view.setVisibility(View.VISIBLE);
				// The plain pixel size is passed as a measure spec whose mode bits are zero, which
				// MeasureSpec reads as UNSPECIFIED with that size, so each child reports its own
				// preferred size.
				view.measure(right - left, bottom - top);
				view.layout(0, 0, right, bottom);
				break;
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Id 1 sits 5 pixels in from the top-left corner, and the other stat buttons chain
				// off it.
				view.layout(5, 5, 5 + view.getMeasuredWidth(),
						5 + view.getMeasuredHeight());
				break;
			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Id 2 starts where nameButton ends, on the same top row; e.g. if nameButton spans
				// (5,5) to (205,65), this button's top-left is (205,5), and strengthButton's is
				// (5,65).
				view.layout(nameButton.getRight(), 5, nameButton.getRight()
						+ view.getMeasuredWidth(), 5 + view.getMeasuredHeight());
				break;
			case 3:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Each later row starts 5 pixels from the left edge under the row above: ids 3, 5,
				// 7 and 9 go below difficultyButton, strengthButton, martialButton and
				// empireButton, while ids 4, 6 and 8 sit to the right of their row's first button.
				view.layout(5, difficultyButton.getBottom(), 5
						+ view.getMeasuredWidth(), difficultyButton.getBottom()
						+ view.getMeasuredHeight());
				break;
			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(strengthButton.getRight(),
						difficultyButton.getBottom(), strengthButton.getRight()
								+ view.getMeasuredWidth(),
						difficultyButton.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(5, strengthButton.getBottom(),
						5 + view.getMeasuredWidth(), strengthButton.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(martialButton.getRight(),
						strengthButton.getBottom(),
						martialButton.getRight() + view.getMeasuredWidth(),
						strengthButton.getBottom() + view.getMeasuredHeight());
				break;
			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(5, martialButton.getBottom(),
						5 + view.getMeasuredWidth(),
						martialButton.getBottom() + view.getMeasuredHeight());
				break;
			case 8:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(fundsButton.getRight(), wisdomButton.getBottom(),
						fundsButton.getRight() + view.getMeasuredWidth(),
						wisdomButton.getBottom() + view.getMeasuredHeight());
				break;
			case 9:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(5, empireButton.getBottom(),
						5 + view.getMeasuredWidth(), empireButton.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 10:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Id 10 is pinned to the bottom-right corner; e.g. with right 800, bottom 480 and
				// a 100 by 80 child it spans (700,400) to (800,480).
				view.layout(right - view.getMeasuredWidth(), bottom
						- view.getMeasuredHeight(), right, bottom);
				break;
			case 11:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Ids 11 to 14 stack upward in the right column, each ending at the top of
				// bagButton, shopButton, techButton and skillButton respectively, so each of those
				// must be laid out before the view above it.
				view.layout(right - view.getMeasuredWidth(),
						bagButton.getTop() - view.getMeasuredHeight(),
						right, bagButton.getTop());
				break;
			case 12:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(right - view.getMeasuredWidth(),
						shopButton.getTop() - view.getMeasuredHeight(),
						right, shopButton.getTop());
				break;
			case 13:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(right - view.getMeasuredWidth(),
						techButton.getTop() - view.getMeasuredHeight(),
						right, techButton.getTop());
				break;
			case 14:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(right - view.getMeasuredWidth(),
						skillButton.getTop() - view.getMeasuredHeight(),
						right, skillButton.getTop());
			}

		}
	}

	/**
	 * The null check on nameButton means the views are created once per layout instance. The
	 * listener assignments and refreshStats below run on every call, so calling this again
	 * installs fresh listener objects and re-reads the stats.
	 */
	public void setupViews() {
		if (nameButton == null) {
			setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bgsz));
			itemPanel = new ItemPanel(context);
			itemPanel.setId(0);
			teamPanel = new EmperorPanel(context);
			// The panels share id 0 with itemPanel; only one is attached at a time, so onLayout's
			// full-size case never sees two of them.
			teamPanel.setId(0);
			techPanel = new DetailPanel(context);
			techPanel.setId(0);
			nameButton = new Button(context);
			nameButton.setTextColor(0xff000000);
			nameButton.setId(1);
			nameButton.setTextSize(18);
			nameButton.setBackgroundResource(R.drawable.text_1);
			difficultyButton = new Button(context);
			difficultyButton.setTextColor(0xff000000);
			difficultyButton.setId(2);
			difficultyButton.setTextSize(18);
			difficultyButton.setBackgroundResource(R.drawable.text_1);
			strengthButton = new Button(context);
			strengthButton.setTextColor(0xff000000);
			strengthButton.setId(3);
			strengthButton.setTextSize(18);
			strengthButton.setBackgroundResource(R.drawable.text_1);
			lifeButton = new Button(context);
			lifeButton.setTextColor(Color.BLACK);
			lifeButton.setId(4);
			lifeButton.setTextSize(18);
			this.lifeButton.setBackgroundResource(R.drawable.text_1);
			this.martialButton = new Button(this.context);
			this.martialButton.setTextColor(Color.BLACK);
			this.martialButton.setId(5);
			this.martialButton.setTextSize(18);
			this.martialButton.setBackgroundResource(R.drawable.text_1);
			this.wisdomButton = new Button(this.context);
			this.wisdomButton.setTextColor(Color.BLACK);
			this.wisdomButton.setId(6);
			this.wisdomButton.setTextSize(18);
			this.wisdomButton.setBackgroundResource(R.drawable.text_1);
			this.fundsButton = new Button(this.context);
			this.fundsButton.setTextColor(Color.BLACK);
			this.fundsButton.setId(7);
			this.fundsButton.setTextSize(18);
			this.fundsButton.setBackgroundResource(R.drawable.text_1);
			this.empireButton = new Button(this.context);
			this.empireButton.setTextColor(Color.BLACK);
			this.empireButton.setId(8);
			this.empireButton.setTextSize(18);
			this.empireButton.setBackgroundResource(R.drawable.text_1);
			this.reserveButton = new Button(this.context);
			this.reserveButton.setTextColor(Color.BLACK);
			this.reserveButton.setId(9);
			this.reserveButton.setTextSize(18);
			this.reserveButton.setBackgroundResource(R.drawable.text_1);
			// The icon buttons get no id in this method, so which onLayout case places them
			// depends on IconButton.
			this.bagButton = new IconButton(this.context, 84);
			this.shopButton = new IconButton(this.context, 85);
			this.techButton = new IconButton(this.context, 86);
			this.skillButton = new IconButton(this.context, 87);
			this.statusButton = new IconButton(this.context, 97);

		}
		this.bagButton.setOnClickListener(new BackMenuListener(this));
		this.shopButton.setOnClickListener(new ExitListener(this));
		this.techButton.setOnClickListener(new StatusClickListener(this));
		this.statusButton.setOnClickListener(new ActionClickListener(this));
		this.skillButton.setOnClickListener(new ItemClickListener(this));
		refreshStats();
	}
	/**
	 * Rebuilds the text of the stat buttons from the database, then replaces every child with the
	 * stat and icon buttons, so calling it while a panel is showing returns to the stat view.
	 */
	void refreshStats() {
		String lifespan = "";
		String wuli = "";
		String zhili = "";
		String wisdomText = "";
		String martialText = "";
		int totalWuli = dbHelper.queryInt("select sum(wuli) from taijian where status=2");
		int totalZhili=dbHelper.queryInt("select sum(zhili) from taijian where status=2");
		int totalTili=dbHelper.queryInt("select sum(tili) from taijian where status=2");
		database=dbHelper.openDatabase();
		// Reads the single emperor row; moveToFirst's result is not checked, so an empty emperor
		// table makes the cursor getters throw.
		cursor=database.rawQuery("SELECT wuli,max_tili,zhili,shouming,max_tili,sword_class,sword_jingyan,sex_class,sex_jingyan,jun_class,jun_jingyan,skill1,shengwang FROM emperor", null);
		cursor.moveToFirst();
		wuli = String.valueOf(cursor.getInt(0));
		int tili=cursor.getInt(1);
		zhili =String.valueOf(cursor.getInt(2));
		lifespan = cursor.getString(3);
		wisdomText = cursor.getString(4);
		int swordClass = cursor.getInt(5);
		String swordExp = cursor.getString(6);
		int sexClass =cursor.getInt(7);
		String sexExp = cursor.getString(8);
		int junClass =cursor.getInt(9);
		String junExp = cursor.getString(10);
		int skill1=cursor.getInt(11);
		int shengwang=cursor.getInt(12);
		cursor.close();
		// The style label comes from skill1: 0, 1 and 2 map to the three labels below, and any
		// other value keeps the default 稳重型.
		String styleText = "稳重型";
		if (skill1 == 0)
			styleText = "勇猛型";
		if (skill1 == 1)
			styleText = "智慧型";
		if (skill1 == 2)
			styleText = "风流型";

		// Reads the single game row for the turn, time and funds columns.
		cursor = database.rawQuery("select huihe,times,money from game", null);
		cursor.moveToFirst();
		String huiheText = cursor.getString(0);
		String timesText = cursor.getString(1);
		long money = cursor.getLong(2);
		cursor.close();
		int huihe=dbHelper.queryInt("select huihe from game");
		// Remaining time is 48 minus the used times, clamped at zero below; e.g. times 50 gives
		// -2, shown as 0.
		int hour=dbHelper.queryInt("select 48-times from game");
		int nandu=dbHelper.queryInt("select nandu from game");
		// nandu 3 and 1 get their own labels; every other value, including 2, shows 普通.
		String difficultyText = "普通";
		if (nandu== 3)
			difficultyText = "休闲";
		if (nandu == 1)
			difficultyText = "容易";
		
		if (hour < 0)
			hour = 0;
		int ss;
		// If any baowu row with no person and the key's status joins a shangdian row of status 8,
		// ss becomes that item's tili plus fangyu plus fumo plus GameState.levelBonus of its num;
		// otherwise ss is 0.
		if(dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0")>0){
		int s1=	dbHelper.queryInt("select a.tili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0");
		int s2=	dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0");
		    ss=s1+GameState.levelBonus(s2);
		}else{
			ss=0;	
		}
		
		// Counts matching items for shangdian statuses 0, 1, 5, 6, 8 and 10, each filtered on the
		// key's status and person_id 0.
		int s=dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=0 and b.person_id=0");
		int s1=dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=1 and b.person_id=0");
		int s4=dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=5 and b.person_id=0");
		int s5=dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=6 and b.person_id=0");
		int s6=dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0");
		int s7=dbHelper.queryInt("select count(*) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=10 and b.person_id=0");
		// For each status with at least one match, a label is built from the level text, the item
		// name and a summed bonus. Statuses 0, 6 and 10 add wuli with fumo counted twice, and 1
		// and 5 add zhili with fumo once; e.g. wuli 100, fangyu 20 and fumo 5 give 130 plus the
		// level bonus.
		if(s>0){
			int s2=dbHelper.queryInt("select (a.wuli+b.fangyu+b.fumo+b.fumo) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=0 and b.person_id=0");
			String s3=dbHelper.queryString("select a.name from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=0 and b.person_id=0");
			 ss=dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=0 and b.person_id=0");
			 s3=GameState.levelText(ss) + s3
				      + "+" + (s2+GameState.levelBonus(ss));
		}
		if(s1>0){
			int s2=dbHelper.queryInt("select (a.zhili+b.fangyu+b.fumo) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=1 and b.person_id=0");
			String s3=dbHelper.queryString("select a.name from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=1 and b.person_id=0");
			ss=dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=1 and b.person_id=0");
			 s3=GameState.levelText(ss) + s3
				      + "+" + (s2+GameState.levelBonus(ss));
		}
		if(s7>0){
			int s2=dbHelper.queryInt("select (a.wuli+b.fangyu+b.fumo+b.fumo) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=10 and b.person_id=0");
			String s3=dbHelper.queryString("select a.name from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=10 and b.person_id=0");
			 ss=dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=10 and b.person_id=0");
			 s3=GameState.levelText(ss) + s3
				      + "+" + (s2+GameState.levelBonus(ss));
		}
		 if(s4>0){
			int s2=dbHelper.queryInt("select (a.zhili+b.fangyu+b.fumo) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=5 and b.person_id=0");
			String s3=dbHelper.queryString("select a.name from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=5 and b.person_id=0");
			 ss=dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=5 and b.person_id=0");
			 s3=GameState.levelText(ss) + s3
				      + "+" + (s2+GameState.levelBonus(ss));
		}
		if(s5>0){
			int s2=dbHelper.queryInt("select (a.wuli+b.fangyu+b.fumo+b.fumo) from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=6 and b.person_id=0");
			String s3=dbHelper.queryString("select a.name from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=6 and b.person_id=0");
			 ss=dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=6 and b.person_id=0");
			 s3=GameState.levelText(ss) + s3
				      + "+" + (s2+GameState.levelBonus(ss));
		}
		if(s6>0){
			// from here on s6 holds the equipped item's strength bonus
			s6=dbHelper.queryInt("select a.tili+b.fangyu+b.fumo from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0");
			String s3=dbHelper.queryString("select a.name from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0");
			 ss=dbHelper.queryInt("select b.num from shangdian a,baowu b where a.id=b.shangdian_id  and b.status="+GameState.checkKey()+" and a.status=8 and b.person_id=0");
			 s3=GameState.levelText(ss) + s3
				      + " 体力+" + (GameState.levelBonus(ss)+s6);
		}
		// Flat bonuses: special buildings 5 and 6 at status 100 add 10000 to zhili and wuli,
		// building 3 at status 1 adds 30000 to zhili, and techs 14 and 16 add 3000 to zhili and
		// wuli when huode equals twice the key.
		int jia6=dbHelper.queryInt("select status from teshujianzhu where id=5");
		int jia7=dbHelper.queryInt("select status from teshujianzhu where id=6");
		int jia8=dbHelper.queryInt("select status from teshujianzhu where id=3");
		int k1=dbHelper.queryInt("select huode from keji where id=14");
		int k2=dbHelper.queryInt("select huode from keji where id=16");
		int k3=dbHelper.queryInt("select huode from keji where id=23");
		int k4=dbHelper.queryInt("select huode from keji where id=24");
		if(jia6==100){
		zhili = String.valueOf(Integer.parseInt(zhili)+10000);
		}
		if(jia7==100){
			wuli = String.valueOf(Integer.parseInt(wuli)+10000);
		}
		if(jia8==1){
			zhili = String.valueOf(Integer.parseInt(zhili)+30000);
		}
		if(k2==(GameState.checkKey()*2)){
			wuli = String.valueOf(Integer.parseInt(wuli)+3000);
		}
		if(k1==(GameState.checkKey()*2)){
			zhili = String.valueOf(Integer.parseInt(zhili)+3000);
		}
		// Techs 24 and 23 add another 3000 only to the shown martial and wisdom text; e.g. wuli
		// 500 with building 6 at 100 and techs 16 and 24 owned shows 500+10000+3000+3000 = 16500.
		if(k4==(GameState.checkKey()*2)){
		martialText = String.valueOf(Integer.parseInt(wuli)+3000);
		}else{
			martialText=wuli;
		}
		 if(k3==(GameState.checkKey()*2)){
			 wisdomText = String.valueOf(Integer.parseInt(zhili)+3000);
			 }else{
				 wisdomText=zhili;
			 }
		String emperorName = this.dbHelper.queryText("select name from fuqi where id=11");
		this.nameButton.setText(emperorName + GameState.formatYear(huihe) + "年 时间" + hour);
		this.difficultyButton.setText(difficultyText
				+ "难度 " + styleText);
		// With no status-8 item, s6 keeps its count of 0, so strength shows just the emperor's
		// max_tili.
		this.strengthButton.setText("体力" + (s6+tili));
		this.lifeButton.setText("寿命" + lifespan);
		this.martialButton.setText("武力" + martialText);
		this.wisdomButton.setText("智力" + wisdomText);
		// Funds are shown in units of 100000000 after subtracting 0 to 99; e.g. 350000000 minus 42
		// is 349999958, and long division gives 3, shown as 资金3亿银.
		this.fundsButton
				.setText("资金" + (money-random.nextInt(100)) / 100000000L + "亿银");
		this.empireButton.setText("皇威"+shengwang);
		// All children are replaced and re-added with the stat buttons in ascending id order,
		// followed by the icon buttons. onLayout relies on this order when it reads earlier
		// buttons' edges.
		removeAllViews();
		addView(this.nameButton);
		addView(this.difficultyButton);
		addView(this.strengthButton);
		addView(this.lifeButton);
		addView(this.martialButton);
		addView(this.wisdomButton);
		addView(this.fundsButton);
		addView(this.empireButton);
		addView(this.bagButton);
		addView(this.shopButton);
		addView(this.techButton);
		addView(this.skillButton);
		addView(this.statusButton);
	}

	/**
	 * Opens the item panel only when GameState.getText(10) returns exactly ok; any other result
	 * shows a message dialog and leaves the current children in place. The panel is attached
	 * before its own setupViews call.
	 */
	void showItemPanel() {
		String canItem=GameState.getText(10);
		if(!canItem.equals("ok")){
			GameState.showMessage("正版玩家才能查看物品！", "确定", new AlertDialog.Builder(context), context);
		}else{
		removeAllViews();
		addView(itemPanel);
		itemPanel.setupViews();
		}
	}
	
	/**
	 * The same swap without the gate: the team panel replaces all children and then builds its
	 * buttons, and showTechPanel does likewise with buildLayout.
	 */
	void showTeamPanel() {
		removeAllViews();
		addView(teamPanel);
		teamPanel.buildButtons();
	}
	void showTechPanel() {
		removeAllViews();
		addView(techPanel);
		techPanel.buildLayout();
	}
}
