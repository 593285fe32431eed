/*
 * Runs the task screen: checkEncounter lazily creates its views, shows the battle view with a
 * start button, and may swap in a surprise battle panel chosen from the database. onLayout reacts
 * to two shared GameState flags, resetTask first and checkTask second, and clears each after its
 * handler before placing children by id. reset opens a full-screen popup whose close button leads
 * back into checkEncounter through TaskPopupListener.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.ui2.BattleView4;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class TaskLayout extends ViewGroup {
	Random random = new Random();
	Context context;
	Button startButton;
	BattleView4 battleView;
	GameDatabase database;
	BattleView winPanel;

	public TaskLayout(Context context) {
		super(context);
		this.context = context;
		 
	}

	public void checkEncounter() {
		// startButton doubles as the created-once marker, so everything built here is reused on
		// later calls.
		if (startButton == null) {
			database = new GameDatabase();

			winPanel = new BattleView(context);
			winPanel.setId(1);
			battleView = new BattleView4(context);
			battleView.setId(-2);
			startButton = new IconButton(context,
					22);
			startButton.setOnClickListener(new ResetClickListener(this));
			 setBackgroundDrawable(GameState.backgroundDrawable);			
		}
		// battleView is added and refreshed before startButton, so the button is drawn on top of
		// it.
		removeAllViews();
		addView(battleView);
		battleView.refresh();
		addView(startButton);
		// checkOk
		if (isCheckOk() && random.nextInt(100) <= 20) {
			// show role
			int id = database
					.queryInt("select id from taijian where status=0");
			// The roll random.nextInt(100) <= 20 passes for 0 through 20, a 21 in 100 chance, and
			// is tried only when isCheckOk holds; a query result of 0 is treated as no row with
			// status 0.
			if (id != 0) {
				GameState.targetName = database
						.queryText("select name from taijian where id=" + id);
				
				GameState.showMessage("你被变性人" + GameState.targetName
						+ "偷袭。\n战斗失败扣10%皇威。\n获胜会招聘他。",
						"确定", new AlertDialog.Builder(context), context);
				// The target id is kept as a string in shared state, and then all children are
				// replaced by winPanel alone.
				GameState.targetId = id + "";
				removeAllViews();
				addView(winPanel);
				winPanel.build(10);
			}
		}
	}

	/**
	 * True only when GameState.getText(10) equals ok exactly; the result is returned boxed as a
	 * Boolean.
	 */
	Boolean isCheckOk() {
		if (GameState.getText(10)
				.equals("ok")) {
			return true;
		} else {
			return false;
		}
	}

	void showPopup() {
		// Uses the single shared battle view from GameState and refreshes it before wrapping it in
		// a focusable popup the size of the screen.
		final com.raltato.cike.BattleView panel = GameState.battleView;
		panel.refresh();
		PopupWindow popup = new PopupWindow(panel, GameState.screenWidth,
				GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(panel, Gravity.CENTER, 0, 0);
		// The close button's listener dismisses this popup and reruns checkEncounter.
		panel.closeButton
				.setOnClickListener(new TaskPopupListener(this,
						popup));
	}

	void reset() {
		removeAllViews();
		// Children are cleared and battleType is set to -1 before the popup opens.
		GameState.battleType = -1;
		showPopup();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// If both flags are set, reset opens the popup first and checkEncounter then refills the
		// layout beneath it.
		if (GameState.resetTask) {
			reset();
			GameState.resetTask = false;
		}
		if (GameState.checkTask) {
			checkEncounter();
			GameState.checkTask = false;
		}
		int count = getChildCount();
		for (int j = 0; j < count; j++) {
			View childView = this.getChildAt(j);
			int id = childView.getId();
			switch (id) {
			case -1:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, bottom);
				break;
			case -2:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				// Id -2, the battle view, is inset 10 pixels on every side: with right 800 and
				// bottom 480 it spans (10, 10) to (790, 470).
				childView.layout(10, 10, right - 10, bottom - 10);
				break;
			case 1:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, bottom);
				break;
			case 1000:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(right - childView.getMeasuredWidth(), bottom
						- childView.getMeasuredHeight(), right, bottom);
				break;
			}
		}
	}
}
