/*
 * Container that switches between the recruit screen and the shared GameState.battleView.
 * showRecruit builds the gallery and back button on first use and adds them again on each call;
 * showMain swaps in the battle view. onLayout first acts on the GameState.mainRequested and
 * battleOver flags, then places its children by view id.
 */
package com.raltato.battle4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.cike.BattleView;

import common.DatabaseBackupManager;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class RecruitLayout extends ViewGroup {

	BattleView mainView;
	RecruitGallery recruitGallery;
	Button backButton;
	Context context;
	GameDatabase dbHelper;

	public RecruitLayout(Context context) {
		super(context);
		this.context = context;
	}

	public void showRecruit() {
		// backButton doubles as the first-use marker, so the gallery, button and background are
		// created once and then reused.
		if (backButton == null) {
			dbHelper = new GameDatabase();
			mainView = GameState.battleView;
			// onLayout switches on ids 1 and -2: the battle view is laid out full-size and the
			// gallery with a 10-pixel margin.
			mainView.setId(1);
			recruitGallery = new RecruitGallery(context);
			recruitGallery.setId(-2);

			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new BackClickListener(this));

			setBackgroundDrawable(GameState.backgroundDrawable);
		}

		removeAllViews();
		addView(recruitGallery);
		// Officers are reloaded on every call, so the list reflects database changes made since
		// the last visit.
		recruitGallery.loadOfficers();
		addView(backButton);
	}

	void showMain() {
		removeAllViews();
		GameState.battleType=-10;
		addView(mainView);
		mainView.refresh();
		
		if(!isUnlocked()){
			new DatabaseBackupManager(context).clearBackupTables();
		}
	}
	
	Boolean isUnlocked(){
		return GameState.getText(10).equals("ok")?true:false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each flag is cleared after its action, so a later layout pass does not repeat the
		// switch.
		if (GameState.mainRequested) {
			showMain();
			GameState.mainRequested = false;
		}
		if (GameState.battleOver) {
			showRecruit();
			GameState.battleOver = false;
		}

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			switch (childView.getId()) {
			case 1:
			case -1:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(0, 0, r, b);
				break;
			case 1000:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				// Children with id 1000 are anchored to the bottom-right corner at their measured
				// size.
				childView.layout(r - childView.getMeasuredWidth(), b
						- childView.getMeasuredHeight(), r, b);
				break;
			case -2:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(10, 10, r - 10, b - 10);
				break;
			}
		}
	}
}
