/*
 * Hosts the main menu: initViews builds five icon buttons and four full-screen panels once, wires
 * each button to its click listener, and fills the layout with the buttons. Each show method swaps
 * the whole child list for a single panel and lets that panel build itself. onLayout places
 * children by view id instead of by measuring a flow, and first rebuilds the menu whenever the
 * shared GameState.dataChanged flag is set, clearing the flag afterwards.
 */
package com.raltato.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.crafting.OfficerSelectLayout;
import com.raltato.crafting.PersonSelectLayout;
import com.raltato.crafting.ShopPanelLayout;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class MenuLayout extends ViewGroup {
	Random random = new Random();
	Context context;
	Button shopButton;
	Button playButton;
	Button exitButton;

	Button helpButton;
	Button settingsButton;
	PersonSelectLayout promoPanel;
	OfficerSelectLayout promoPanel5;
	ShopPanelLayout marketView;
	OverlayView marketView3;
	GameDatabase helper = new GameDatabase();

	public MenuLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Each show method clears all children before adding one panel, so only that panel remains;
	 * initViews must have run first because the panels are created there.
	 */
	void showOverlay() {
		removeAllViews();
		addView(marketView3);
		marketView3.show();
	}

	void showInfo() {
		removeAllViews();
		addView(promoPanel5);
		promoPanel5.build();
	}

	void showNote() {
		removeAllViews();
		addView(marketView);
		marketView.build();
	}

	void showRank() {
		removeAllViews();
		addView(promoPanel);
		promoPanel.build();
	}

	/**
	 * Creation runs only while playButton is null, so repeated calls reuse the same buttons and
	 * panels; every call still clears the children and re-adds the five buttons in a fixed order,
	 * which matters where onLayout positions a child relative to a button laid out before it.
	 */
	public void initViews() {
		if (playButton == null) {
			if (playButton == null) {
				exitButton = new IconButton(context,
						22);
				playButton = new IconButton(context,
						77);
				shopButton = new IconButton(context,
						78);
				helpButton = new IconButton(context,
						79);
				settingsButton = new IconButton(context,
						80);
				// The panels get distinct negative ids so onLayout can stretch each one over the
				// whole area.
				marketView = new ShopPanelLayout(context);
				marketView.setId(-2);
				promoPanel = new PersonSelectLayout(context);
				promoPanel.setId(-3);
				promoPanel5 = new OfficerSelectLayout(context);
				promoPanel5.setId(-1);
				marketView3 = new OverlayView(context);
				marketView3.setId(-4);
			}
			exitButton.setOnClickListener(new ClearViewsClickListener(this));
			playButton.setOnClickListener(new ViewRefreshListener(this));
			helpButton.setOnClickListener(new ResetListener(this));
			shopButton.setOnClickListener(new PanelSwitchListener(this));
			settingsButton.setOnClickListener(new OwnerClickListener(this));

			setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bg_baoshi));
		}
		removeAllViews();
		addView(playButton);
		addView(shopButton);
		addView(helpButton);
		addView(settingsButton);
		addView(exitButton);		
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// refresh
		if (GameState.dataChanged) {
			// initViews replaces every child, so it runs before the child count is read below; the
			// flag is cleared only after the rebuild finishes.
			initViews();
			GameState.dataChanged = false;
		}
		// adjust layout
		int count = getChildCount();
		// Each known id gets a fixed position derived from the parent's right and bottom edges,
		// and children with any other id are not measured or laid out here. The raw sizes passed
		// to measure carry no mode bits, which Android reads as UNSPECIFIED.
		for (int j = 0; j < count; j++) {
			View childView = this.getChildAt(j);
			int id = childView.getId();
			switch (id) {
			case 1:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				// With right 1100 and bottom 600, the child's top-left corner sits at (100, 300).
				childView.layout(right / 11, bottom / 2, right / 11 + childView.getMeasuredWidth(), bottom / 2
						+ childView.getMeasuredHeight());
				break;
			case 2:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				// Right-aligned to the horizontal centre: with right 1100 and bottom 600, the
				// child ends at x 550 and starts at y 400.
				childView.layout(right / 2 - childView.getMeasuredWidth(), bottom * 2 / 3, right / 2, bottom * 2 / 3
						+ childView.getMeasuredHeight());
				break;
			case -1:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				// Ids -1 to -4 are the panels, each filling the full area.
				childView.layout(0, 0, right, bottom);
				break;
			case -2:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, bottom);
				break;
			case -3:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, bottom);
				break;
			case -4:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(0, 0, right, bottom);
				break;
			case 3:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				// Placed 10 pixels below playButton's current bounds, so the position is only
				// correct once playButton has been laid out; ids 4 and 6 follow the same pattern
				// with shopButton and helpButton.
				childView.layout(playButton.getLeft(), playButton.getBottom() + 10, playButton.getLeft()
						+ childView.getMeasuredWidth(), playButton.getBottom()

				+ 10 + childView.getMeasuredHeight());
				break;
			case 4:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(playButton.getLeft(), shopButton.getBottom() + 10, playButton.getLeft()
						+ childView.getMeasuredWidth(), shopButton.getBottom()

				+ 10 + childView.getMeasuredHeight());
				break;
			case 5:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);

				// The bottom edge sits on the vertical centre: with right 800 and bottom 480, the
				// child starts at x 600 and ends at y 240.
				childView.layout(right * 3 / 4, bottom / 2 - childView.getMeasuredHeight(), right * 3 / 4
						+ childView.getMeasuredWidth(), bottom / 2);
				break;
			case 6:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(helpButton.getLeft(), helpButton.getBottom() + 10, helpButton.getLeft()
						+ childView.getMeasuredWidth(), helpButton.getBottom()

				+ 10 + childView.getMeasuredHeight());
				break;
			case 7:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				childView.layout(right / 2, bottom / 4, right / 2 + childView.getMeasuredWidth(), bottom / 4
						+ childView.getMeasuredHeight());
				break;
			case 1000:
				childView.setVisibility(VISIBLE);
				childView.measure(right - left, bottom - top);
				// Anchored to the bottom-right corner by subtracting the measured size from right
				// and bottom.
				childView.layout(right - childView.getMeasuredWidth(), bottom - childView.getMeasuredHeight(), right,
						bottom);
				break;
			}
		}
	}
}
