/*
 * Runs the beast screen: setupViews builds the buttons once, and onLayout rebuilds the screen
 * after a battle ends and places each child by its id. The challenge button opens a popup whose
 * ok, cancel and third buttons lead to fight, summon or closing the popup. Fight and gather are
 * each limited by a person_num flag in the army table, rows 16 and 17. Once that flag is 1 the
 * action is refused; otherwise the action sets it, applies its cost or reward through SQL and may
 * switch to battleView. Summon needs wanghou row 7 status to be 100 and uses up ten matching baowu
 * rows.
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
import com.raltato.cike.BattleView;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class SummonView extends ViewGroup { 
	public SummonView(Context context) {
		super(context);
		this.context = context;
		// The action button is created here rather than in setupViews, so it exists before
		// setupViews attaches the reset listener.
		actionButton = new IconButton(context, 22);
	}  

	GameDatabase dbHelper = new GameDatabase();  
	/**
	 * Shared by the action methods, each of which reopens it for its own writes.
	 */
	SQLiteDatabase database;
	/**
	 * Used only by gather, for the ambush roll.
	 */
	Random random = new Random();
	Button challengeButton;
	Button gatherButton;
	BattleView battleView;
	Button actionButton;

	Context context;

	public Boolean showSummonDialog(String Message, String leftButton,
			String rightButton, String thirdButton, android.app.AlertDialog.Builder dialog) {
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.setContentWithThird(3, Message, leftButton, rightButton, thirdButton);

		// Passing true makes the popup focusable, so it receives input while it is shown.
		final PopupWindow popupWindow = new PopupWindow(messageDialog,
				GameState.screenWidth, GameState.screenHeight, true);
		popupWindow.setAnimationStyle(android.R.anim.fade_in);

		popupWindow.showAtLocation(messageDialog, Gravity.CENTER,
				0, 0);

		// Each listener closes the popup before acting: ok leads to fight, cancel to summon, and
		// the third button only closes.
		messageDialog.okButton.setOnClickListener(new FightPopupListener(this, popupWindow));
		messageDialog.cancelButton.setOnClickListener(new SummonPopupListener(this, popupWindow));
		messageDialog.thirdButton.setOnClickListener(new ClosePopupListener(this, popupWindow));
		return true;
	}

	void summon() {
		int k = dbHelper.queryInt("select status from wanghou where id="+7);
		// Any status other than exactly 100 refuses the recruit.
		if(k!=100){
			GameState.showMessage("要先挑战获胜，才能招聘。", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		String p = dbHelper.queryText("select diqu from wanghou where id="+7).trim();
		// A diqu value of "ok" (after trimming) means recruitment is already done; the update at
		// the end of this method sets it.
		if(p.equals("ok")){
			GameState.showMessage("已经招聘了。", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		database = dbHelper.openDatabase(); 
		// Counts baowu rows with num 101, person_id 0 and status 0, leaving out shangdian ids 42,
		// 43 and 55.
		int i = dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)");
		if(i<10){
			GameState.showMessage("你没有10件未装备的鬼魂装备！", "确定",
					new AlertDialog.Builder(context), context);
			
		}else{
			// Same filter, capped at 10 rows; since the count is at least 10, exactly ten rows are
			// deleted, one id at a time.
			Cursor c = database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,10", null);
			if (c.moveToFirst()) {

				do {
					// 取出各字段
					int id = c.getInt(0);
					
					database.execSQL("delete from baowu where id="+id);
				} while ((c.moveToNext()));
			}
			c.close();
			database.execSQL("update wanghou set status=status-10 where id=17");
			// The new baowu row is inserted only after all ten deletions.
			database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values(66,102,0,0,5000)");
			database.execSQL("update wanghou set diqu='ok' where id="+7);
			database.execSQL(GameState.getText(121));
			GameState.showMessage("获得真正神兽坐骑1个。", "确定",
					new AlertDialog.Builder(context), context);
			database.close();
		}
	}
	
	void gather() {
		database = dbHelper.openDatabase(); 
		// A person_num of 1 on army row 17 blocks a second gather.
		int i = dbHelper.queryInt("select person_num from army where id=17");
		if(i==1){
			GameState.showMessage("这个回合已经采集过了", "确定",
					new AlertDialog.Builder(context), context);
			database.close();
		}else{
			// The flag is set before the roll, so an ambush also counts as this turn's gather.
			database.execSQL("update army set person_num=1 where id=17");
			database.close();
			// nextInt(100) returns 0 to 99, and only 0 to 9 trigger the ambush, so the chance is
			// 10 in 100.
			if(random.nextInt(100) < 10)  
			{
				GameState.showMessage("你被神兽发现了，被攻击。\n失败扣寿命200点。", "确定",
						new AlertDialog.Builder(context), context);
				database = dbHelper.openDatabase();
				database.execSQL(GameState.getText(-7)+"  shouming=shouming-200");
				database.execSQL(GameState.getText(33));
				database.close();
				// Gather's ambush uses -3 and fight uses -2 before battleView is shown.
				GameState.battleType = -3;
				removeAllViews();
				addView(battleView); 
				battleView.refresh();
				return;
			}else{
				GameState.showMessage("采集到体力果5个，皇帝最大体力加10点。", "确定",
						new AlertDialog.Builder(context), context);
				database = dbHelper.openDatabase();
				// The tili<9600 condition means only rows below 9600 receive the +10.
				database.execSQL(GameState.getText(-7)+"  max_tili=max_tili+10,tili=tili+10 where tili<9600");
				database.execSQL(GameState.getText(33));
				database.close();
			}
		}
	}
	
	void fight() {
		database = dbHelper.openDatabase(); 
		// Army row 16 is the challenge flag, the counterpart of gather's row 17.
		int i = dbHelper.queryInt("select person_num from army where id=16");
		if(i==1){
			GameState.showMessage("这个回合已经挑战过了", "确定",
					new AlertDialog.Builder(context), context);
			database.close();
		}else{
			database.execSQL("update army set person_num=1 where id=16");
			// The cost of 400 shouming is applied before the battle starts, whatever its outcome.
			database.execSQL(GameState.getText(-7)+"  shouming=shouming-400");
			database.execSQL(GameState.getText(33));
			database.close();
			GameState.battleType = -2;
			removeAllViews();
			addView(battleView); 
			battleView.refresh();
		}
	}
	
	public void setupViews() {

		// The null check makes the creation and listener wiring run once; later calls only rebuild
		// the child list.
		if (challengeButton == null) {
			challengeButton = new Button(context);
			challengeButton.setId(1);
			challengeButton.setTextColor(Color.RED);
			challengeButton.setTextSize(GameState.scaledTextSize(22));
			
			gatherButton = new Button(context);
			gatherButton.setId(3);
			gatherButton.setBackgroundResource(R.drawable.button_1);
			gatherButton.setTextColor(Color.WHITE);
			gatherButton.setTextSize(GameState.scaledTextSize(22));

			battleView = new BattleView(context);
			// Ids 1, 3 and 2 select the onLayout cases that place these views.
			battleView.setId(2);
			
			challengeButton.setOnClickListener(new ChallengeButtonListener(this));
			gatherButton.setOnClickListener(new GatherButtonListener(this));
			actionButton.setOnClickListener(new ResetButtonListener(this));

			GameState.backgroundDrawable = GameState.loadDrawable(context,
					R.drawable.bg_boss);
			setBackgroundDrawable(GameState.backgroundDrawable);
			// Cleared after use, so the shared GameState field no longer holds the drawable.
			GameState.backgroundDrawable = null;
		}
		// Only the three buttons are added back, so calling this removes battleView from the
		// screen.
		removeAllViews();
		addView(actionButton);
		addView(challengeButton);
		addView(gatherButton);

		challengeButton.setText("挑战"+GameState.selectedCityName);
		gatherButton.setText("采集体力果");

		int i = dbHelper.queryInt("select count(*) from shangdian where id=56");
		
		// Inserts shangdian row 56 only when it is missing, so the row exists at most once.
		if(i==0){
			database = dbHelper.openDatabase(); 
			database.execSQL("insert into shangdian(id,name,jiage,guojia,wuli,zhili,status,wuqi,tili) values(56,'kulouwang',0,'vip',500,0,0,4,0)");
			database.close();
		}
		challengeButton.setBackgroundResource(R.drawable.button_boss3);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// After a battle ends, the views are rebuilt before the child loop below, and the flag is
		// cleared so this happens once per battle.
		if (GameState.battleOver) {
			// Create views if they don't already exist
			setupViews();
			GameState.battleOver = false;
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			switch (child.getId()) {
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Centred on (r/2, b/2): with r=800, b=480 and a 200×80 button, the bounds are
				// 300, 200, 500, 280.
				child.layout(r / 2 - child.getMeasuredWidth()
						/ 2, b / 2
						- child.getMeasuredHeight() / 2, r
						/ 2 + child.getMeasuredWidth()
						/ 2, b / 2
						+ child.getMeasuredHeight()
						/ 2);
				break;

			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Bottom-left with a 10 px inset: a 150×60 button with b=480 gets bounds 10, 420,
				// 160, 480.
				child.layout(10, b - child.getMeasuredHeight(), child.getMeasuredWidth()+10, b);
				break;

			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// A child with id 1000 is placed in the bottom-right corner.
				child.layout(r - child.getMeasuredWidth(),
						b - child.getMeasuredHeight(), r, b);
				break;

			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The battle view fills the whole area.
				child.layout(0, 0, r, b);
				break;
			}
		}
	}
}
