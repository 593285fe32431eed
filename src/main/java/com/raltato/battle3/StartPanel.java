/*
 * Panel that hosts the recruit gallery and a back icon. buildLayout creates the gallery, the icon
 * and a reference to the shared battle view once. On every call it re-adds the gallery, reloads
 * its recruits and adds the icon. onLayout rebuilds when GameState.battleOver is set, then places
 * children by id.
 */
package com.raltato.battle3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.cike.BattleView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class StartPanel extends ViewGroup {
	RecruitGallery gallery;
	Button backButton;
	GameDatabase db;
	BattleView banner;
	Context context;

	public StartPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void buildLayout() {
		if (backButton == null) {
			db = new GameDatabase();
			
			banner=GameState.battleView;
			banner.setId(1);

			gallery = new RecruitGallery(context);
			gallery.setId(-2);

			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new StartPanelClearListener(this));
			
			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}

		this.removeAllViews();
		this.addView(gallery);
		// Recruits are reloaded on each build, so changes to GameState.currentProvince or to
		// person rows appear.
		gallery.loadRecruits();
		this.addView(backButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (GameState.battleOver) {
			this.buildLayout();
			GameState.battleOver = false;
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			switch (child.getId()) {
			case 1:
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				// The gallery gets a 10 px margin on every side; r=800 and b=480 give 10,10 to
				// 790,470.
				child.layout(10, 10, r - 10, b - 10);
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
 
			}
		}
	}
}
