/*
 * Main screen container that builds its child views once, on the first refresh call. Each refresh
 * after that rebuilds the child list, reads values from the game database and may switch straight
 * into a battle. A layout pass first acts on pending-refresh and pending-ending flags shared
 * through GameState, then places each child according to the id it was given in refresh.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;


import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class MainMenuView extends ViewGroup {
		
	BattleView menuPanel;
	
	MarriageView toolBar;
	
	EmpressGallery infoBar;
	
	Button startButton;
	
	TextView lifeText;
	
	com.raltato.cike.BattleView menuLayout;
	
	GameDatabase gameData;
	
	Context context;
	
	public MainMenuView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void refresh(){
		
		// A null start button marks the first call. The database, the children and the background
		// are created only then, and later calls reuse them.
		if (startButton == null)
		{
			gameData = new GameDatabase();
						
			menuLayout = GameState.battleView;
			// These ids pick each child's branch in onLayout.
			menuLayout.setId(-1);
			
			menuPanel = new BattleView(context);
			menuPanel.setId(-4);
			
			infoBar = new EmpressGallery(context);
			infoBar.setId(-2);
			
			toolBar = new MarriageView(context);
			toolBar.setId(-3);
			
			startButton = new IconButton(context, 22);
			startButton.setOnClickListener(new ReturnToMenuListener(this));
			
			lifeText = new TextView(context);
			lifeText.setId(1);
			lifeText.setTextColor(Color.WHITE);
			lifeText.setTextSize(GameState.scaledTextSize(20));
		
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		
		// Every refresh call clears and re-adds children, so only the info bar, the life text and
		// the start button remain afterwards.
		this.removeAllViews();
		
		addView(infoBar);
		
		infoBar.loadConsorts();
		
		addView(lifeText);
		
		addView(startButton);
		
		// The query adds 6000 to the stored column, so a stored value of 25 is shown as 6025.
		int taihouAge = gameData.queryInt("select sex+6000 from fuqi where id=4");
		
		lifeText.setText("太后的寿命：" + taihouAge);
		
		int shengwang = gameData.queryInt("select shengwang from emperor");
		
		int zhenxuangStatus = gameData.queryInt("select status from gongzhu where id=76");
		
		// The forced battle needs all three conditions. For example, a status of 2 with shengwang
		// at 0 skips it.
		if ((zhenxuangStatus == 1 || zhenxuangStatus == 2) 
				&& gameData.queryInt("select sword_skill from fuqi where id=7") != -99 
				&& shengwang > 0)
		{
			GameState.showMessage("发现陈冠希通奸太后，被迫进入双飞战斗。\n失败皇威清零，获胜得必杀丘比特之箭。",
					"确定", new AlertDialog.Builder(context), context);
			// The message is shown first, and then the children are swapped for the battle panel.
			showMenu();
		}

	}	
	
	void showMenu()
	{
		// The shared turn counter is reset before the panel is attached and the battle is started
		// with the value 10.
		GameState.battleTurn = 0;
		
		this.removeAllViews();
		
		this.addView(menuPanel);
		
		menuPanel.startBattle(10);
	}
	
	void showEnding()
	{		
		this.removeAllViews();

		// The shared battle type is set before showPopup refreshes and wraps the shared battle
		// view.
		GameState.battleType = -13;
		showPopup();	
	}
	
	void showPopup()
	{
		com.raltato.cike.BattleView drawLayer = GameState.battleView;
		
		drawLayer.refresh();
		
		// The popup is focusable and covers the full screen. Its close button dismisses it and
		// calls refresh on this view.
		final PopupWindow window = new PopupWindow(drawLayer, 
					GameState.screenWidth, GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(drawLayer, Gravity.CENTER, 0, 0);
		drawLayer.closeButton.setOnClickListener(new DismissAndRefreshListener(this, window));
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		
		// Each flag is cleared after its action runs. If both flags are set, the ending's
		// removeAllViews discards the children that refresh just added.
		if (GameState.pendingRefresh)
		{
			refresh();
			GameState.pendingRefresh = false;
		}
		
		if (GameState.pendingEnding)
		{
			showEnding();
			GameState.pendingEnding = false;
		}

		// A child whose id has no case is left unmeasured and is not placed.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);		
			
			switch(child.getId())
			{
			case 1000:
				child.setVisibility(VISIBLE);
				// Passing the plain size as the measure spec gives it mode UNSPECIFIED, so the
				// child picks its own size. A child with id 1000 goes to the bottom-right corner.
				child.measure(right-left, bottom-top);
				child.layout(right-child.getMeasuredWidth(), bottom-child.getMeasuredHeight(), right, bottom);
				break;

			case -1:
			case -4:
			case -3:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(0, 0, right, bottom);
				break;
				
			case -2:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				// A child with id -2 spans the full width, with its own measured height, at the
				// top.
				child.layout(0, 0, right, child.getMeasuredHeight());
				break;
				
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				// A child with id 1 sits at the bottom-left, 10 pixels in from the edge.
				child.layout(10, bottom-child.getMeasuredHeight(), 10+child.getMeasuredWidth(), bottom);
				break;
				
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				// This reads the life text's current bounds, so it depends on the life text having
				// been laid out earlier in this loop or in an earlier pass.
				child.layout(lifeText.getRight()+10, bottom-child.getMeasuredHeight(), 
						lifeText.getRight()+10+child.getMeasuredWidth(), bottom);
				break;
				
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				// A child with id 3 sits 10 pixels to the right of the life text, with its top
				// aligned to the life text's top.
				child.layout(lifeText.getRight()+10, lifeText.getTop(), 
						lifeText.getRight()+10+child.getMeasuredWidth(), lifeText.getTop()+child.getMeasuredHeight());
				break;
			}				
		}
	}
	
}
