/*
 * A ViewGroup screen that switches between a companion list with a back button, a choice panel and
 * a battle panel, and places its children by their ids. onLayout checks two GameState flags to
 * open the choice panel or rebuild the screen, and clears each flag after acting on it.
 * refreshScreen builds the child views once, then re-adds the list and the button. On a 25% roll,
 * when GameState text 10 is "ok", it picks a pair from the database, stores the pair in GameState
 * and opens a two-button popup whose listeners carry on from there.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.IconButton;
import common.GameState;

import java.util.Random;

public class GameView extends ViewGroup {
	Context context;
	GameDatabase db = new GameDatabase();
	Random ra = new Random();
	BattleView2 choicePanel;
	CompanionGallery headerView;
	BattleView3 scrollPanel;
	Button backButton;

	public GameView(Context c) {
		super(c);

		context = c;
	}

	/**
	 * Shows a full-screen PopupWindow sized to GameState's screen dimensions. Both button
	 * listeners hold this view and the popup, so either one can close it. Always returns true.
	 */
	public Boolean showChoiceDialog(String text, String buttonOK,
			String buttonCancel, AlertDialog.Builder chooseDialog) {

		MessageDialog dialogView = new MessageDialog(context);
		dialogView.setContent(2, text, buttonOK, buttonCancel);

		PopupWindow dialog = new PopupWindow(dialogView,
				GameState.screenWidth, GameState.screenHeight,
				true);
		dialog.setAnimationStyle(android.R.anim.fade_in);
		dialog.showAtLocation(dialogView, Gravity.CENTER, 0, 0);
		dialogView.okButton
				.setOnClickListener(new PopupDismissRefreshListener(this,
						dialog));
		dialogView.cancelButton
				.setOnClickListener(new PopupDismissListener3(this, dialog));
		return true;
	}

	public void refreshScreen() {
		// backButton works as the built-once marker: all four children are created together on the
		// first call, and later calls reuse them.
		if (backButton == null) {
			scrollPanel = new BattleView3(context);
			// Id 1 makes onLayout stretch this panel over the whole view. Id 0 below gives the
			// header the full width but only its measured height.
			scrollPanel.setId(1);
			headerView = new CompanionGallery(context);
			headerView.setId(0);
			choicePanel = new BattleView2(context);
			choicePanel.setId(1);

			backButton = new IconButton(context, 22);
		
			backButton.setOnClickListener(new DismissViewListener(this));
			setBackgroundDrawable(GameState.backgroundDrawable);// 设置背景
		}
		// Clearing first means no child is added twice, which ViewGroup.addView refuses for a view
		// that already has a parent.
		this.removeAllViews();
		this.addView(headerView);
		
		headerView.reloadList();
		this.addView(backButton);
		// nextInt(100) gives 0..99, so only 0..24 pass, a 25% chance. Because of &&,
		// isEncounterReady is checked only after the roll passes.
		if (this.ra.nextInt(100) < 25 && this.isEncounterReady()) {
			int woman = db
					.queryInt("select id from gongzhu where status in(3,1,2) order by -haogan");
			String womanName = db.queryText("select name from gongzhu where id="
					+ woman);
			// nextInt(8) + 18 gives an id from 18 to 25 inclusive.
			int taijian = this.ra.nextInt(8) + 18;
			String taijianName = db.queryText("select name from taijian where id="
					+ taijian);
			// IntimacyResetListener later reads gongzhuId and princessName from these fields to
			// update and name the chosen row.
			GameState.princessName = womanName;
			GameState.partnerName = taijianName;
			GameState.gongzhuId = woman;
			GameState.taijianId = taijian;
			String word = "发现妃子" + womanName + "正和太监" + taijianName
					+ "通奸。\n参加战斗获胜后，妃子" + womanName + "的亲密增加30点。\n战斗失败，妃子"
					+ womanName + "的亲密清零。";
			this.showChoiceDialog(word, "参加战斗", "放弃战斗",
					new AlertDialog.Builder(context));
		}
	}

	/**
	 * 显示战斗界面
	 */
	void showScrollPanel() {

		this.removeAllViews();
		this.addView(this.scrollPanel);

		this.scrollPanel.startBattle(10);
	}

	/**
	 * True only when GameState text 10 equals "ok" exactly.
	 */
	Boolean isEncounterReady() {
		String s = GameState.getText(10);
		if (s.equals("ok")) {
			return true;
		} else {
			return false;
		}
	}

	void showChoicePanel() {
		// 首先剔除视图
		this.removeAllViews();
		// 然后添加新的视图
		this.addView(this.choicePanel);
		this.choicePanel.startBattle(15);
	}

	 @Override  
		protected void onLayout(boolean changed, int left, int top, int right,  
		                int bottom) {  
			 // Both flags are handled before the loop because each action replaces the child list
			 // that the loop walks. Each flag is reset so it acts only once.
			 if (GameState.openChoicePanel) {
				 
				 this.showChoicePanel();
				 GameState.openChoicePanel=false;
			 }
			 if (GameState.refreshGameView) {
				 this.refreshScreen();
				 GameState.refreshGameView = false;
			 }
	            int childCount = getChildCount();  
	            for (int i = 0; i < childCount; i++) {  
	                // 逐个布置子元素  
	                View childView = getChildAt(i);  
	                // Children are placed by id: 0 spans the width from the top at its measured
	                // height, and 1 fills the whole area. Ids other than 0, 1 and 1000 are not
	                // laid out.
	                switch (childView.getId()) {  
	                case 0: {  
	  
	                    childView.setVisibility(View.VISIBLE);  
	  
	                    childView.measure(right - left, bottom - top);  
	  
	                    childView.layout(0, 0, right, childView.getMeasuredHeight());  
	  
	                    break;  
	                }  
	  
	                case 1: {  
	  
	                    childView.setVisibility(View.VISIBLE);  
	  
	                    childView.measure(right - left, bottom - top);  
	  
	                    childView.layout(0, 0, right, bottom);  
	  
	                    break;  
	                }  
	                // Pins the child to the bottom-right corner at its measured size. For example,
	                // with right=720, bottom=1280 and a 100x60 child, it spans x 620..720 and y
	                // 1220..1280.
	                case 1000: {
	                	 childView.setVisibility(View.VISIBLE);  
	                	 
	                	 childView.measure(right - left, bottom - top);  
	                
	                // 设置子元素相对的布局left,top,right,bottom子级View的布局坐标  
	                childView.layout(right-childView.getMeasuredWidth(), 
	                		bottom-childView.getMeasuredHeight(), 
	                		right, 
	                		bottom );
	              
	                 break;
	                }
	               
	                }  
	  
	            }  
	}
}
