/*
 * Marriage proposal screen: a ViewGroup that shows a dismiss icon button and a propose button over
 * a background picture, and swaps them for a GameView2 game once the player meets every
 * requirement. initViews must run before proposeMarriage, because it creates the database helper,
 * the buttons and the game view on first use. proposeMarriage checks requirements against the game
 * database, deletes five qualifying items, and starts the game with setupGame(10). onLayout places
 * children only by their view ids.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.cike.BattleView;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class MarriageView extends ViewGroup {
	GameDatabase dbHelper;
	BattleView bottomBar;
	Button dismissButton;
	Button proposeButton;
	Context context;
	GameView2 carousel;
	SQLiteDatabase database;
	
	public MarriageView(Context context) {
		super(context);
		this.context=context;
	}

	public void initViews() {
		// dismissButton serves as the create-once guard, so later calls skip this block and only
		// re-add the two buttons.
		if (dismissButton == null) {
			dbHelper=new GameDatabase();
			carousel=new GameView2(context);
			// The ids -2, -1 and 1 select placement branches in onLayout.
			carousel.setId(-2);
			// This is the shared battle view from GameState, so setting id -1 changes the id of
			// that shared instance.
			bottomBar = GameState.battleView;
			bottomBar.setId(-1);
			dismissButton = new IconButton(context,22);
			dismissButton.setOnClickListener(
					new MarriageClearListener(this)
			);

			proposeButton=new Button(context);
			proposeButton.setId(1);
			proposeButton.setBackgroundResource(R.drawable.button_3);
			proposeButton.setText("向女王求婚");
			proposeButton.setTextColor(Color.WHITE);
			proposeButton.setTextSize(GameState.scaledTextSize(18));
			proposeButton.setOnClickListener(new MarriageProposeListener(this));
			

			// The GameState slot holds the drawable only long enough to apply it, then is cleared
			// so GameState keeps no reference.
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.xizao);
			setBackgroundDrawable(GameState.backgroundDrawable);
			GameState.backgroundDrawable = null;
		}
		// Clearing first keeps repeat calls from adding the same buttons twice; adding a view that
		// already has a parent throws IllegalStateException.
		this.removeAllViews();
		addView(dismissButton);
		addView(proposeButton);
	}

	
	/**
	 * True only when GameState text entry 10 equals "ok" exactly.
	 */
	Boolean isReady()
	{
		if (GameState.getText(10).equals("ok")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure: readiness, at least five unequipped items
	 * with num 101 outside shops 42, 43 and 55, prestige of at least 80000, then money of at least
	 * 2,000,000,000. For example, with only 4 such items the item message shows even when prestige
	 * and money are enough.
	 */
	void proposeMarriage(){
		
		if (!isReady()){
			GameState.showMessage(GameState.getText(45), "确定",
					new AlertDialog.Builder(context),context);
		}else{
			if (dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)")
					 <5){
				GameState.showMessage("你没有5件未装备的鬼魂装备！",
						"确定", new AlertDialog.Builder(context),context);
			}
			else if (dbHelper.queryInt("select shengwang from emperor")<80000)
			{
				GameState.showMessage("你的皇威不足。求婚需要皇威80000",
					"确定", new AlertDialog.Builder(context),context);
				
			}else	if (dbHelper.queryLong("select money " + GameState.getText(28))<2000000000)
			{
				// Money comes from a query whose FROM part is GameState text 28; the 2,000,000,000
				// threshold is close to Integer.MAX_VALUE (2,147,483,647).
				GameState.showMessage("你的资金不足。求婚需要银两20亿！",
					"确定", new AlertDialog.Builder(context),context);
				
			}
			else{
				database=dbHelper.openDatabase();
				// This uses the same filter as the count query, limited to five rows, so at most
				// five items are deleted.
				Cursor it=database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,5",
						null);
				int id;
				if ( it.moveToFirst()){
					do {
						id = it.getInt(0);
						database.execSQL("delete from baowu where id=" + id);
					}while (it.moveToNext());
				}
				it.close();
				database.close();
				this.removeAllViews();
				GameState.gameMode=0;  //表示是求婚
				// The buttons were removed above, so the GameView2 with id -2 fills the whole
				// view; setupGame(10) runs after it is attached.
				this.addView(carousel);
				carousel.setupGame(10);
			} 
		}		
	}

	/**
	 * Every child is made visible, measured with the parent's width and height, and placed by id;
	 * children with other ids are not measured or placed here.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			switch (view.getId()) {
			// Ids -1 and -2 fill the whole area from the top-left corner.
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, 0, r,b);
				break;
			// The propose button sits on the right edge with its bottom 20 px above the dismiss
			// button's top, e.g. a dismiss top of 900 and a height of 100 give 780 to 880.
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r-view.getMeasuredWidth(), 
						dismissButton.getTop()-20 - view.getMeasuredHeight() , r, dismissButton.getTop()-20);
				break;
			case -2:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0,0 , r,b);
				break;
			// Id 1000 is placed at the bottom-right corner at its measured size.
			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r-view.getMeasuredWidth(), b-view.getMeasuredHeight() , r, b);
				break;
			}
		}
	}


}
