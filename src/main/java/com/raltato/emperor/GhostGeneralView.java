/*
 * Screen that lists recruitable ghost generals in a gallery with a back button, and switches to
 * the shared battle panel when a battle starts. show builds its children on first use and reloads
 * the list every time. onLayout watches the shared startBattle and battleOver flags to swap
 * between the battle panel and the list, resetting each flag after acting on it. Children are
 * placed by their ids, so the ids set in show decide where each one appears.
 */
package com.raltato.emperor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.cike.BattleView;
import common.DatabaseBackupManager;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

//鬼将屋
public class GhostGeneralView extends ViewGroup{
	
	Button startButton;
	RecruitGallery recruitGallery;
	Context context;
	GameDatabase dbHelper;	
	BattleView ghostPanel;	
	
	public GhostGeneralView(Context context) {
		super(context);
		this.context = context;
	}

	public void show() {
		// startButton doubles as the first-use marker; everything inside this block is built once
		// and reused on later calls.
		if(startButton==null){
			
			dbHelper=new GameDatabase();
			
			// The battle panel is the shared instance held in GameState; id 1 makes onLayout
			// stretch it over the whole view.
			ghostPanel=GameState.battleView;
			ghostPanel.setId(1);			
			
			recruitGallery = new RecruitGallery(context);
			recruitGallery.setId(-2);
						
			//返回按钮
			startButton = new IconButton(context, 22);		
			startButton.setOnClickListener(new GhostGeneralBackListener(this));
			
			this.setBackgroundDrawable(GameState.backgroundDrawable);	
			
		}

		removeAllViews();

		// 增加画面
		addView(recruitGallery);
		recruitGallery.loadRecruits();
		
		// 增加按钮
		addView(startButton);

	}
	
	
	
	//点击开始战斗
	void refresh(){
		removeAllViews();
		GameState.battleType=-10;
		addView(ghostPanel);		
		ghostPanel.refresh();
		
		// When the isVerified check fails, starting a battle also clears every backup table.
		if(!isVerified()){
			// 数据库管理类
			DatabaseBackupManager databaseBackupManager = new DatabaseBackupManager(context);
			//删除所有备份表
			databaseBackupManager.clearBackupTables();	
		}
	}
	
	//判断是否已经验证
		Boolean isVerified(){
			String result=GameState.getText(10);
			
			if(result.equals("ok"))
				return true;
			else
				return false;
			
		}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (GameState.startBattle) {
			refresh();
			GameState.startBattle = false;
		}
		
		if (GameState.battleOver) {
			show();
			GameState.battleOver = false;
		}

		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			switch (child.getId()) {

			case -2:
				// 初始化此LAYOUT时，全部显示一遍，布局在左上
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, 10, right - 10, bottom - 10);
				break;
				
			case 1:	
			case -1:
				//初始化此LAYOUT时，全部显示一遍，布局在左上
				  child.setVisibility(View.VISIBLE);
				  child.measure(right-left, bottom-top);
				  child.layout(0, 0,  right, bottom);
				  break;

				
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Positions use right and bottom as width and height, which matches only when this
				// view sits at its parent's origin; with right 800, bottom 480 and a 100 by 50
				// child this gives (700, 430, 800, 480).
				child.layout(right - child.getMeasuredWidth(), bottom
						- child.getMeasuredHeight(), right, bottom);
				break;

			default:

			}

		}
	}

	
	

}
