/*
 * Full-screen panel that gates and starts the dragon king battle. buildLayout creates its views
 * once: a reset icon, a one-entry gallery, a challenge button and the shared GameState.battleView.
 * It then re-adds the icon on every call, plus the gallery and button while wanghou row 12 status
 * is not 10. Tapping challenge runs checkUnlock, which either shows a message or replaces every
 * child with the battle view. onLayout rebuilds the normal layout when GameState.battleOver is
 * set, then places each child by its view id.
 */
package com.raltato.battle3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.cike.BattleView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class DragonKingPanel extends ViewGroup {
	Button actionButton, challengeButton, statusButton;
	SeaDragonGallery gallery;
	BattleView panel;
	GameDatabase db = new GameDatabase();
	Random random = new Random();
	Context context;

	public DragonKingPanel(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * A gongzhu row 205 status of zero means the battle is locked, so only a message appears.
	 * Otherwise battleType is set to -15 before the battle view is added and refreshed.
	 */
	void checkUnlock() {
		if (db.queryInt("select status from gongzhu where id=205") == 0) {
			GameState
					.showMessage("你要先娶到小龙女才能挑战龙王。", "确定", new AlertDialog.Builder(context),context);
		} else {
			GameState.battleType = -15;
			// Clearing first leaves the battle view as the only child, which the id 2 case lays
			// out over the whole panel.
			this.removeAllViews();
			this.addView(panel);			
			panel.refresh();
		}
	}

	public void buildLayout() {
		// actionButton doubles as the first-build flag, so views and listeners are created once
		// and reused on later calls.
		if (actionButton == null) {

			gallery = new SeaDragonGallery(context);
			// Id -1 selects the top-strip case in onLayout: full width, measured height.
			gallery.setId(-1);

			actionButton = new IconButton(context, 22);
			challengeButton = new Button(context);
			challengeButton.setId(3);
			challengeButton.setBackgroundResource(R.drawable.button_1);
			challengeButton.setTextColor(Color.WHITE);
			challengeButton.setTextSize(GameState.scaledTextSize(22));
			challengeButton.setText("挑战龙王");
 
			// The battle view is shared through GameState rather than created here; id 2 gives it
			// the full panel in onLayout.
			panel=GameState.battleView;
			panel.setId(2); 
			
			actionButton.setOnClickListener(new DragonKingResetListener(this));
			challengeButton.setOnClickListener(new DragonKingChallengeListener(this));
			
			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}

		// Children are cleared and re-added on each call, so repeated builds do not stack
		// duplicates.
		this.removeAllViews();
		this.addView(actionButton);
		// When this status equals 10, only the reset icon is shown.
		if (db.queryInt("select status from wanghou where id=12")!=10){
			this.addView(gallery);			
			gallery.loadItems();
			this.addView(challengeButton);
		}		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// After a battle, buildLayout's removeAllViews drops the battle view and restores the
		// normal children before the loop places them; the flag is then cleared so this runs once.
		if (GameState.battleOver) {
			this.buildLayout();
			GameState.battleOver = false;
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// Children are placed by id, and ids with no case keep their previous bounds. Example
			// for case 1 with r=800, b=480 and a 200x100 child: it spans 300,190 to 500,290,
			// centred.
			switch (child.getId()) {
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child
						.layout(r / 2 - child.getMeasuredWidth() / 2, b / 2
								- child.getMeasuredHeight() / 2, r / 2
								+ child.getMeasuredWidth() / 2, b / 2
								+ child.getMeasuredHeight() / 2);
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break; 
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, child.getMeasuredHeight());
				break; 
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The challenge button sits bottom-left with a 10 px inset; a 150x60 button with
				// b=480 spans 10,420 to 160,480.
				child.layout(10, b - child.getMeasuredHeight(), child
						.getMeasuredWidth() + 10, b);
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(challengeButton.getRight() + 10, b
						- child.getMeasuredHeight(), challengeButton.getRight()
						+ 10 + child.getMeasuredWidth(), b);
				break;
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, challengeButton.getTop() - 10
						- child.getMeasuredHeight(), child.getMeasuredWidth()
						+ 10, challengeButton.getTop() - 10);
				break;
			case 6:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(statusButton.getRight() + 10, b
						- child.getMeasuredHeight(), statusButton.getRight()
						+ 10 + child.getMeasuredWidth(), b);
				break;
			}
		}
	}
}
