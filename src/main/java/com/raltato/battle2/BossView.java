/*
 * Runs one province's beast screen. refreshMenu builds the menu, challenge and gather buttons, and
 * the click listeners send popup choices back into recruit, fightBoss, gatherHerbs, defeatBoss and
 * reduceReputation. Those methods read and write the game database through dbHelper, and use army
 * rows with person_num=1 as once-per-turn markers. A fight starts by setting GameState.battleType
 * and swapping every child for the cave battle view. refreshMenu has to run first, because it
 * creates actionButton, gatherButton, cave and map, which the other methods use.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class BossView extends ViewGroup{
	Context context;
	/**
	 * Reassigned by each method that writes. Every exit path that opened it closes it again before
	 * returning.
	 */
	SQLiteDatabase database;
	Button menuButton,  actionButton,  gatherButton;
	GameDatabase dbHelper=new GameDatabase();
	BattleView map;
	/**
	 * Full-screen battle view with id 2, created in refreshMenu. fightBoss, defeatBoss and
	 * gatherHerbs show it after setting GameState.battleType.
	 */
	com.raltato.cike.BattleView cave;
	public BossView(Context context){
		super(context);
		this.context=context;
		// menuButton is the only child made in the constructor. The other buttons wait for
		// refreshMenu.
		menuButton =new IconButton(this.context,22);
	
	}
	/**
	 * Shows a full-screen focusable popup. OK dismisses it and opens the explore map through
	 * ExploreClickListener, and cancel only dismisses it. The method always returns true.
	 */
	public Boolean showTwoChoicePopup(String sz, String option1, String option2,AlertDialog.Builder builder) {
		MessageDialog m=new MessageDialog(context);
		m.setContent(2, sz, option1, option2);
		PopupWindow p=new PopupWindow(m,GameState.screenWidth,GameState.screenHeight,true);
		p.setAnimationStyle(android.R.anim.fade_in);
		p.showAtLocation(m, Gravity.CENTER, 0, 0);
		m.okButton.setOnClickListener(new ExploreClickListener(this,p));
		m.cancelButton.setOnClickListener(new CancelClickListener2(this,p));
		return true;
	};
	/**
	 * The three choices are fight, recruit and dismiss, and each listener dismisses the popup
	 * before acting. The method always returns true.
	 */
	public Boolean showThreeChoicePopup(String sz, String option1, String option2,String option3,AlertDialog.Builder builder) {
		MessageDialog m=new MessageDialog(context);
		m.setContentWithThird(3, sz, option1, option2,option3);
		PopupWindow p=new PopupWindow(m,GameState.screenWidth,GameState.screenHeight,true);
		p.setAnimationStyle(android.R.anim.fade_in);
		p.showAtLocation(m, Gravity.CENTER, 0, 0);
		m.okButton.setOnClickListener(new FightClickListener(this,p));
		m.cancelButton.setOnClickListener(new RecruitClickListener(this,p));
		m.thirdButton.setOnClickListener(new DismissClickListener(this,p));
		return true;
	};
	/**
	 * Grants the beast mount once per province. The player must have won that province's challenge
	 * (status 100) and not have recruited yet (diqu not "ok"), and must give up 10 unequipped
	 * items.
	 */
	void recruit(){
		boolean recruited ;
		// Maps the province to a wanghou row: heilong gives 1 and so on through jinlong giving 6,
		// and gulong gives 8. Any other province leaves the id at 0.
		int wanghouId=0;
		if (GameState.currentProvince.equals("heilong"))wanghouId=1;
		if (GameState.currentProvince.equals("qilin"))wanghouId=2;
		if (GameState.currentProvince.equals("fenghuang"))wanghouId=3;
		if (GameState.currentProvince.equals("haiyao"))wanghouId=4;
		if (GameState.currentProvince.equals("honglong"))wanghouId=5;
		if (GameState.currentProvince.equals("jinlong"))wanghouId=6;
		if (GameState.currentProvince.equals("gulong"))wanghouId=8;
		if (dbHelper.queryInt("select status from wanghou where id="+wanghouId)!=100){
			GameState.showMessage("要先挑战获胜，才能招聘。", "确定", new AlertDialog.Builder(context),this.context);return;
		}
		recruited=dbHelper.queryText("select diqu from wanghou where id="+wanghouId).trim().equals("ok");
		if (recruited){
			GameState.showMessage("已经招聘了。", "确定", new AlertDialog.Builder(context),this.context);return;
		}
		database=dbHelper.openDatabase();
		// Uses the same filter as the cursor below, so when at least 10 rows exist, the deletion
		// loop removes exactly 10.
		if (dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)")<10){
			GameState.showMessage("你没有10件未装备的鬼魂装备！", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
		}
		// The limit of 0,10 takes the first ten matching items. Each one is deleted by id inside
		// the loop.
		Cursor cursor=database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,10",null);
		if (cursor.moveToFirst()){
			do{
					int pi=cursor.getInt(0);
					database.execSQL("delete from baowu where id="+pi);
			}while(cursor.moveToNext());
		}
		cursor.close();
		//有10件装备，并删除这10件装备
		database.execSQL("update wanghou set status=status-10 where id=17");
		
		// The new item row is unequipped (person_id 0, status 0). It is written before the diqu
		// flag is set.
		database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values(66,102,0,0,5000)");//生成真正神兽坐骑。
		database.execSQL("update wanghou set diqu='ok' where id="+wanghouId);//置招募标志。
		database.execSQL(GameState.getText(121));
		GameState.showMessage("获得真正神兽坐骑1个。", "确定", new AlertDialog.Builder(context),this.context);
		database.close();
		
	}
	/**
	 * Rescue choice. "救人" leads to defeatBoss, which costs 400 shouming and starts a battle. "放弃"
	 * leads to reduceReputation, which cuts shengwang to 9/10.
	 */
	public Boolean showRescuePopup(String sz, String option1, String option2,AlertDialog.Builder builder) {
		MessageDialog m=new MessageDialog(context);
		m.setContent(2, sz, option1, option2);
		PopupWindow p=new PopupWindow(m,GameState.screenWidth,GameState.screenHeight,true);
		p.setAnimationStyle(android.R.anim.fade_in);
		p.showAtLocation(m, Gravity.CENTER, 0, 0);
		m.okButton.setOnClickListener(new ReturnClickListener2(this,p));
		m.cancelButton.setOnClickListener(new ReputationClickListener(this,p));
		return true;
	};
	Random random=new Random();
	/**
	 * Each call either triggers the rescue event, refuses because this province was already
	 * gathered this turn, starts an ambush battle, or adds a random herb.
	 */
	void gatherHerbs(){
		int i=0;
		i=dbHelper.queryInt("select count(*) from province where status=1");
		int j=random.nextInt(100);
		int k=dbHelper.queryInt("select status from gongzhu where id=169");
		// The rescue event needs at least 12 provinces with status 1, a roll of 0–24 out of 0–99
		// (25%), and gongzhu 169 at status 0. It returns before the per-turn marker is written, so
		// gathering stays available.
		if (i>=12&&j<25&&k==0)
		{
			showRescuePopup("你发现一个美女被神兽追杀。\n是否救人？\n不救人扣10%皇威，\n救人失败扣400寿命。", "救人", "放弃", new AlertDialog.Builder(context));
			return;
		}
		database=dbHelper.openDatabase();
		// Each province checks and sets its own army row (heilong 4, fenghuang 5, qilin 6, haiyao
		// 7, gulong 19). Other provinces have no per-turn check.
		if (GameState.currentProvince.equals("heilong")) {
			if (dbHelper.queryInt("select person_num from army where id=4")==1)
			{
				GameState.showMessage("这个回合已经采集过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=4");
		}
		if (GameState.currentProvince.equals("fenghuang")) {
			if (dbHelper.queryInt("select person_num from army where id=5")==1)
			{
				GameState.showMessage("这个回合已经采集过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=5");
		}
		if (GameState.currentProvince.equals("qilin")) {
			if (dbHelper.queryInt("select person_num from army where id=6")==1)
			{
				GameState.showMessage("这个回合已经采集过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}database.execSQL("update army set person_num=1 where id=6");
		}
		if (GameState.currentProvince.equals("haiyao")) {
			if (dbHelper.queryInt("select person_num from army where id=7")==1)
			{
				GameState.showMessage("这个回合已经采集过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}database.execSQL("update army set person_num=1 where id=7");
		}
		if (GameState.currentProvince.equals("gulong")) {
			if (dbHelper.queryInt("select person_num from army where id=19")==1)
			{
				GameState.showMessage("这个回合已经采集过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}database.execSQL("update army set person_num=1 where id=19");
		}
		database.close();
		// A roll below 5 out of 0–99 (5%) means an ambush. The turn's gather marker is already
		// set, so no herbs are gained.
		i=random.nextInt(100);
		if (i<5)//被神兽发现，进入战斗
		{
			GameState.showMessage("你被神兽发现了，被攻击。\n失败扣寿命200点。", "确定", new AlertDialog.Builder(context),this.context);
			database=dbHelper.openDatabase();
			database.execSQL(GameState.getText(-7)+" shouming=shouming-200");
			database.execSQL(GameState.getText(33));
			database.close();
			// Battle type -3 tells the cave view this is an ambush fight. The message is shown
			// before the view switch.
			GameState.battleType=-3;
			this.removeAllViews();
			this.addView(cave);
			cave.refresh();
			return;
		}
		else
		{
			// Picks one of six herb ids with equal odds: a j of 0–5 maps to 5, 15, 16, 17, 19 or
			// 20.
			i=0;
			j=random.nextInt(6);
			if (0==j)i=5;
			if (1==j)i=15;
			if (2==j)i=16;
			if (3==j)i=17;
			if (4==j)i=19;
			if (5==j)i=20;
			String sz=dbHelper.queryString("select name from yaocai where id="+i);
			// The amount is 10–19. It doubles to 20–38 when keji 11's huode equals twice
			// checkKey(); for example, a roll of 13 becomes 26.
			j=random.nextInt(10)+10;
			if (dbHelper.queryInt("select huode from keji where id=11")==GameState.checkKey()*2)j=j*2;
			GameState.showMessage("采集到药材"+sz+"，\n数量为"+j+"个。", "确定", new AlertDialog.Builder(context),this.context);
			database=dbHelper.openDatabase();
			database.execSQL("update yaocai set num=num+"+j+" where id="+i);
			// This has no where clause, so ck is recomputed for every yaocai row. For example,
			// num=9 gives 9%7+81=83, plus checkKey().
			database.execSQL("update yaocai set ck=num%7+num*num+"+GameState.checkKey());
			database.close();
		}
	}
	/**
	 * Challenges the province's beast once per turn. It uses army rows 13, 14, 15, 3 and 20 for
	 * heilong, fenghuang, qilin, haiyao and gulong, charges 400 emperor shouming before the fight
	 * starts, and opens the cave battle with type -2.
	 */
	void fightBoss(){
		database=dbHelper.openDatabase();
		if (GameState.currentProvince.equals("heilong")==true){
			if (dbHelper.queryInt("select person_num from army where id=13")==1)
			{
				GameState.showMessage("这个回合已经挑战过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=13");
		}
		if (GameState.currentProvince.equals("fenghuang")==true){
			if (dbHelper.queryInt("select person_num from army where id=14")==1)
			{
				GameState.showMessage("这个回合已经挑战过了", "确定", new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=14");
		}
		if (GameState.currentProvince.equals("qilin")==true){
			if (dbHelper.queryInt("select person_num from army where id=15")==1)
			{
				GameState.showMessage("这个回合已经挑战过了", "确定",  new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=15");
		}
		if (GameState.currentProvince.equals("haiyao")==true){
			if (dbHelper.queryInt("select person_num from army where id=3")==1)
			{
				GameState.showMessage("这个回合已经挑战过了", "确定",new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=3");
		}
		if (GameState.currentProvince.equals("gulong")==true){
			if (dbHelper.queryInt("select person_num from army where id=20")==1)
			{
				GameState.showMessage("这个回合已经挑战过了", "确定",  new AlertDialog.Builder(context),this.context);database.close();return;
			}
			database.execSQL("update army set person_num=1 where id=20");
		}
		database.execSQL("update emperor set shouming=shouming-400");//皇帝寿命减400点。
		database.execSQL(GameState.getText(33));
		database.close();
		GameState.battleType=-2;
		this.removeAllViews();
		this.addView(cave);
		cave.refresh();
	}
	/**
	 * Builds the buttons, battle views and background only on the first call, using
	 * actionButton==null as the guard. Every call re-adds the three buttons and resets their text
	 * and the province art.
	 */
	public void refreshMenu(){
		
		if (actionButton==null){
			actionButton=new Button(context);
			actionButton.setId(1);
			actionButton.setTextColor(Color.RED);
			actionButton.setTextSize(GameState.scaledTextSize(22));
			gatherButton=new Button(context);
			gatherButton.setId(3);
			gatherButton.setBackgroundResource(R.drawable.button_1);
			gatherButton.setTextColor(Color.WHITE);
			gatherButton.setTextSize(GameState.scaledTextSize(22));
			// The ids 2 and 4 match the full-screen case in onLayout. Changing them would leave
			// these views unplaced.
			cave=new com.raltato.cike.BattleView(context);cave.setId(2);
			map=new BattleView(this.context);map.setId(4);
			actionButton.setOnClickListener(new ChallengeClickListener(this));
			gatherButton.setOnClickListener(new GatherClickListener(this));
			menuButton.setOnClickListener(new ClearClickListener(this));
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bg_boss);
			this.setBackgroundDrawable(GameState.backgroundDrawable);
			// The drawable goes through the GameState.backgroundDrawable field only long enough to
			// set it as the background, and the field is cleared afterwards.
			GameState.backgroundDrawable=null;
		}
		this.removeAllViews();
		this.addView(menuButton);
		this.addView(actionButton);
		this.addView(gatherButton);
		actionButton.setText("点击"+GameState.selectedCityName);
		gatherButton.setText("采集药材");
		// fenghuang, haiyao, gulong and qilin each get their own art. heilong and every other
		// province fall back to shenshou_2.
		if (GameState.currentProvince.equals("fenghuang")){
			actionButton.setBackgroundResource(R.drawable.shenshou_4);
		}
		else if (GameState.currentProvince.equals("haiyao")){
			actionButton.setBackgroundResource(R.drawable.shenshou_5);
		}
		else if (GameState.currentProvince.equals("gulong")){
			actionButton.setBackgroundResource(R.drawable.button_boss);
		}
		else if (GameState.currentProvince.equals("qilin")){
			actionButton.setBackgroundResource(R.drawable.shenshou_3);
		}else {
			actionButton.setBackgroundResource(R.drawable.shenshou_2);
		}
	}
	/**
	 * Needs refreshMenu to have run, because it re-adds actionButton and gatherButton. Here the
	 * label reads "挑战" (challenge) instead of "点击".
	 */
	public void showMarriagePopup(){
		this.removeAllViews();
		this.addView(menuButton);
		this.addView(actionButton);
		this.addView(gatherButton);
		actionButton.setText("挑战"+GameState.selectedCityName);
		gatherButton.setText("采集药材");
		String sz="你救下了神秘美女，是否向她求婚？";
		showTwoChoicePopup(sz, "求婚", "放弃",new AlertDialog.Builder(context));
	}
	/**
	 * Replaces every child with the map (id 4) and enters stage 10.
	 */
	void showExplorePanel(){
		this.removeAllViews();
		this.addView(map);
		map.enterStage(10);
		
	}
	/**
	 * Reached from the rescue popup. The 400 shouming cost is charged up front, before battle type
	 * -8 starts.
	 */
	void defeatBoss(){
		database=dbHelper.openDatabase();
		database.execSQL("update "+GameState.getText(14)+" set shouming=shouming-400");
		database.execSQL(GameState.getText(33));
		database.close();
		GameState.battleType=-8;
		this.removeAllViews();
		this.addView(cave);
		cave.refresh();
	}
	void reduceReputation(){
		database=dbHelper.openDatabase();
		// Integer arithmetic truncates, so 1000 becomes 900 and 15 becomes 13.
		database.execSQL("update "+GameState.getText(14)+" set shengwang=shengwang*9/10");//声望减1/10。
		database.execSQL(GameState.getText(33));
		database.close();
	}
	@Override
	protected void onLayout(boolean changed,int l,int t,int r,int b){
		// These flags are one-shot requests set elsewhere. Each is cleared after it is handled, so
		// the rebuild happens once per request.
		if (true==GameState.battleOver){refreshMenu();GameState.battleOver=false;}
		if (true==GameState.marriagePending){showMarriagePopup();GameState.marriagePending=false;}
		int p,v,s;
		int q=getChildCount();
		// Only children with ids 1, 2, 3, 4 and 1000 are placed. Any other id is left without a
		// layout.
		for (int i=0;i<q;i++){
			View child=getChildAt(i);
			switch (child.getId()){
				// The challenge button is centred on (r/2, b/2) at its measured size.
				case 1:p=r-l;v=b-t;child.setVisibility(View.VISIBLE);//button
						child.measure(p,v);
						s=child.getMeasuredWidth();v=child.getMeasuredHeight();
						child.layout(r/2-s/2,b/2-v/2,r/2+s/2,b/2+v/2);
						break;
				// Id 1000 is anchored to the bottom-right corner at its measured size.
				case 1000:p=r-l;v=b-t;child.setVisibility(View.VISIBLE);
						child.measure(p,v);
						s=child.getMeasuredWidth();v=child.getMeasuredHeight();
						child.layout(r-s,b-v,r,b);
						break;
				// The battle and map views fill the whole area from (0,0) to (r,b).
				case 2://battle
				case 4://map
						p=r-l;v=b-t;child.setVisibility(View.VISIBLE);
						child.measure(p,v);
						child.layout(0, 0, r, b);
						break;
				// The gather button sits at the bottom edge, 10 pixels in from the left.
				case 3:p=r-l;v=b-t;child.setVisibility(View.VISIBLE);//gather
						child.measure(p,v);
						s=child.getMeasuredWidth();v=child.getMeasuredHeight();
						child.layout(10,b-v,s+10,b);
						break;	
			}
		}
	}
};
