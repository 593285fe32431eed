/*
 * Hosts the character screen, switched by the same GameState flags on each layout pass. The
 * rebuild flag shows the CharacterGallery with a close button. The panel flag replaces everything
 * with this package's BattleView as a top bar. Children are placed by view id.
 */
package com.raltato.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.cike.BattleView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class HomeLayout extends ViewGroup {
	public HomeLayout(Context c) {
		super(c);
		context = c;
	}
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Flags are cleared once handled. The rebuild runs first, so when both flags are set the
		// top bar ends up shown.
		if (GameState.rebuildRequested) {
			build();
			GameState.rebuildRequested = false;
		}
		if (GameState.panelRequested) {
			showHud();
			GameState.panelRequested = false;
		}
		int childNum = getChildCount();
		for (int i = 0; i < childNum; i++) {
			View childView = getChildAt(i);
			// Ids -1 and -3 fill the area, -2 spans the top at its measured height, 1 sits bottom
			// left inset by 10 and 1000 sits bottom right. Other ids get no layout call.
			switch (childView.getId()) {
			case -1:
			case -3:
				childView.setVisibility(View.VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, bottom);
				break;
			case -2:
				childView.setVisibility(View.VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, childView.getMeasuredHeight());
				break;
			case 1:
				childView.setVisibility(View.VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(10, bottom - childView.getMeasuredHeight(),
						10 + childView.getMeasuredWidth(), bottom);
				break;
			case 1000:
				childView.setVisibility(View.VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(right - childView.getMeasuredWidth(), bottom
						- childView.getMeasuredHeight(), right, bottom);
				break;
			}
		}
	}
	public void build() {
		// Created once while closeButton is null. Two different BattleView types are used: topBar
		// is this package's view with id -3, and panel is the shared view from GameState with id
		// -1.
		if (closeButton == null) {
			db = new GameDatabase();
			topBar = new com.raltato.ui3.BattleView(context);
			topBar.setId(-3);
			panel = GameState.battleView;
			panel.setId(-1);
			scene = new CharacterGallery(context);
			scene.setId(-2);
			closeButton = new IconButton(context, 22);
			closeButton.setOnClickListener(new HomeCloseListener(this));
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		removeAllViews();
		addView(scene);
		scene.loadCharacters();
		addView(closeButton);
	}
	void showHud() {
		// All children, including the gallery, are dropped before the top bar is added and started
		// with 10.
		removeAllViews();
		addView(topBar);
		topBar.startBattle(10);
	}
	BattleView panel;
	CharacterGallery scene;
	Context context;
	com.raltato.ui3.BattleView topBar;
	Button closeButton;

	GameDatabase db;
}
