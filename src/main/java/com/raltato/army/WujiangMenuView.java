/*
 * Army menu that shows six icon buttons and a back button over a background image, and swaps them
 * for a MainPanelView when one of the six is pressed. buildButtons creates the children once and
 * re-adds them. showPanel replaces them with the panel and opens tab i. onLayout rebuilds the
 * buttons whenever GameState.needsRebuild is set, which takes the menu back from the panel to the
 * buttons. It places each child by its view id at fractions of the view's size.
 */
package com.raltato.army;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameState;
import common.IconButton;

public class WujiangMenuView extends ViewGroup {
	Context context;
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	Button fourthButton;
	Button fifthButton;
	Button sixthButton;
	Button backButton;
	MainPanelView panel;

	public WujiangMenuView(Context context) {
		super(context);
		this.context = context;
	}

	public void buildButtons() {
		if (firstButton == null) {
			// The drawable passes through the shared GameState.backgroundDrawable field, which is
			// cleared after use.
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bg_wujiang);
			setBackgroundDrawable(GameState.backgroundDrawable);
			GameState.backgroundDrawable = null;
			firstButton = new IconButton(context, 41);
			secondButton = new IconButton(context, 42);
			thirdButton = new IconButton(context, 43);
			fourthButton = new IconButton(context, 44);
			fifthButton = new IconButton(context, 45);
			sixthButton = new IconButton(context, 46);
			backButton = new IconButton(context, 22);
			panel = new MainPanelView(context);
			// Id -1 makes onLayout stretch the panel over the whole view.
			panel.setId(-1);
		}
		// Tab mapping: the second button opens tab 0, the third tab 1 and the first tab 2; the
		// fourth to sixth buttons open tabs 3 to 5.
		backButton.setOnClickListener(new MenuCloseClickListener(this));
		secondButton.setOnClickListener(new MenuZeroClickListener(this));
		firstButton.setOnClickListener(new MenuTwoClickListener(this));
		thirdButton.setOnClickListener(new MenuOneClickListener(this));
		fourthButton.setOnClickListener(new MenuThreeClickListener(this));
		fifthButton.setOnClickListener(new MenuFourClickListener(this));
		sixthButton.setOnClickListener(new MenuFiveClickListener(this));
		removeAllViews();
		addView(firstButton);
		addView(secondButton);
		addView(thirdButton);
		addView(fourthButton);
		addView(fifthButton);
		addView(sixthButton);
		addView(backButton);
	}

	void showPanel(int i) {
		// Resets the page index so the panel opens on its first page.
		GameState.pageIndex = 0;
		removeAllViews();
		addView(panel);
		panel.initTabs(i);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The flag is cleared after rebuilding, so each request re-adds the buttons only once.
		if (GameState.needsRebuild) {
			buildButtons();
			GameState.needsRebuild = false;
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			switch (view.getId()) {
			case -1:
			case -2:
			case -3:
			case -4:
			case -5:
			case -6:
			case -7:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, 0, r, b);
				break;

			// Positions scale with r and b. For example, with r=800 and b=480, id 1 is placed at
			// x=80, y=120.
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r / 10, b / 4, r / 10 + view.getMeasuredWidth(), b
						/ 4 + view.getMeasuredHeight());
				break;

			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r / 3, b / 9, r / 3 + view.getMeasuredWidth(), b
						/ 9 + view.getMeasuredHeight());
				break;

			case 3:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r * 3 / 4 - view.getMeasuredWidth(), b / 7, r * 3
						/ 4, b / 7 + view.getMeasuredHeight());
				break;

			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r / 8, b * 2 / 3 - view.getMeasuredHeight(), r / 8
						+ view.getMeasuredWidth(), b * 2 / 3);
				break;

			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r * 13 / 14 - view.getMeasuredWidth(), b / 2
						- view.getMeasuredHeight(), r * 13 / 14, b / 2);
				break;

			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r / 3, (b * 4) / 5 - view.getMeasuredHeight(), r
						/ 3 + view.getMeasuredWidth(), (b * 4) / 5);
				break;

			// Id 1000 is aligned to the bottom-right corner.
			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r - view.getMeasuredWidth(),
						b - view.getMeasuredHeight(), r, b);
				break;
			}

		}

	}
}
