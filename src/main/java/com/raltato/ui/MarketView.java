/*
 * Shows the market screen, whose content is swapped wholesale. setupViews shows a close button,
 * two panel buttons and, in five named provinces, a character button. Each panel button replaces
 * all children with one full-screen panel. Widgets are built once, guarded by buildButton being
 * null, while the listeners and the child list are renewed on every setupViews call. onLayout runs
 * setupViews when GameState.marketNeedsSetup is set, then places each child by its view id.
 */
package com.raltato.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.crafting.CraftLayout;
import common.GameState;
import common.IconButton;

public class MarketView extends ViewGroup {
	MarketPanel firstPanel;
	OverlayView thirdPanel;
	ShopLayout fourthPanel;
	CraftLayout infoPanel;
	ShopPanelView secondPanel;
	Context context;
	Button buildButton;
	Button censusButton;
	Button cityButton;
	Button closeButton;

	public MarketView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Each show method also removes the buttons, so getting back to the button screen needs
	 * setupViews to run again.
	 */
	public void showFirstPanel() {
		removeAllViews();
		addView(firstPanel);
		firstPanel.refresh();
	}

	public void showSecondPanel() {
		removeAllViews();
		addView(secondPanel);
		secondPanel.refresh();
	}

	public void showFourthPanel() {
		removeAllViews();
		addView(fourthPanel);
		fourthPanel.buildLayout();
	}

	public void setupViews() {
		if (buildButton == null) {
			closeButton = new IconButton(context, 22);
			buildButton = new IconButton(context, 75);
			censusButton = new IconButton(context, 76);
			cityButton = new IconButton(context, 81);
			infoPanel = new CraftLayout(context);
			infoPanel.setId(-6);

			secondPanel = new ShopPanelView(context);
			secondPanel.setId(-3);
			thirdPanel = new OverlayView(context);
			thirdPanel.setId(-4);
			firstPanel = new MarketPanel(context);
			firstPanel.setId(-2);
			fourthPanel = new ShopLayout(context);
			fourthPanel.setId(-7);

			setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bg_shichang));
		}
		// New listener objects are attached on every call and replace the previous ones.
		closeButton.setOnClickListener(new MarketCloseListener(this));
		
		
		buildButton.setOnClickListener(new FirstPanelListener(this));
		censusButton.setOnClickListener(new SecondPanelListener(this));
		cityButton.setOnClickListener(new ThirdPanelListener(this));

		removeAllViews();
		addView(closeButton);
		addView(buildButton);
		addView(censusButton);
		// Only some provinces have the extra character button
		if (GameState.currentProvince.equals("rierman")) {
			// One shared button is reused here, and only its text changes per province.
			cityButton.setText("葛洪");
			addView(this.cityButton);
		} else if (GameState.currentProvince.equals("shenyang")) {
			cityButton.setText("毕升");
			addView(this.cityButton);
		} else if (GameState.currentProvince.equals("taiwan")) {
			cityButton.setText("西门庆");
			addView(this.cityButton);
		} else if (GameState.currentProvince.equals("nverguo")) {
			cityButton.setText("调教女王");
			addView(this.cityButton);
		}else if (GameState.currentProvince.equals("buliedian")) {
			cityButton.setText("华佗");
			addView(this.cityButton);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The flag is cleared after the rebuild, so the rebuild happens once per request.
		if (GameState.marketNeedsSetup) {
			setupViews();
			GameState.marketNeedsSetup = false;
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case -5:
			case -1:
			case -7:
			case -6:
			case -3:
			case -4:
			// Every panel id fills the whole view and covers any child laid out beneath it.
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Placed at one eleventh of the width and half the height; with right 1100 and
				// bottom 600, its top-left corner is (100, 300).
				child.layout(right / 11, bottom / 2, right / 11
						+ child.getMeasuredWidth(), bottom / 2
						+ child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// right * 2 / 3 multiplies before dividing; right 1200 and bottom 600 give a
				// top-left corner of (800, 400).
				child.layout(right * 2 / 3, bottom * 2 / 3, right * 2 / 3
						+ child.getMeasuredWidth(), bottom * 2 / 3
						+ child.getMeasuredHeight());
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Ids 3 and 4 stack under buildButton and censusButton with 10 px gaps. They read
				// bounds already stored on those buttons, so they depend on those buttons having
				// been laid out.
				child.layout(buildButton.getLeft(), buildButton.getBottom()
						+ 10, buildButton.getLeft()
						+ child.getMeasuredWidth(), buildButton.getBottom()
						+ 10 + child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Takes buildButton's full width rather than this child's own measured width.
				child.layout(buildButton.getLeft(), censusButton.getBottom()
						+ 10, buildButton.getRight(), censusButton
						.getBottom()
						+ 10
						+ child.getMeasuredHeight());
				break;
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Starts at the horizontal centre, one third of the way down.
				child.layout(right / 2, bottom / 3, right / 2
						+ child.getMeasuredWidth(), bottom / 3
						+ child.getMeasuredHeight());
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Pinned to the bottom-right corner.
				child.layout(right - child.getMeasuredWidth(), bottom
						- child.getMeasuredHeight(), right, bottom);
				break;
			default:
				break;
			}
		}

	}

}
