/*
 * Root view of the army screen. It swaps its children between the officer gallery with its tab
 * buttons and three full-screen panels, and onLayout places each child by its view id. initTabs
 * must run before any show method, because it creates the buttons and panels those methods add.
 * Other code requests panel changes through GameState flags, which the next layout pass reads and
 * clears.
 */
package com.raltato.army;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.dice.LoyaltyPanel;
import com.raltato.dice.RankPanel;
import com.raltato.equipment.AutoBattleLayout;

public class MainPanelView extends ViewGroup {
	Button tabButton1, tabButton2, tabButton3, tabButton4;
	OfficerGallery list;
	Button backButton;
	AutoBattleLayout equipPanel;
	LoyaltyPanel skillPanel;
	RankPanel shopPanel;
	Context context;
	common.GameDatabase db = new common.GameDatabase();
	/**
	 * Category last passed to initTabs, reused when a tab reload is requested.
	 */
	int tabId;

	public MainPanelView(Context context) {
		super(context);
		this.context = context;
	}

	public void showEquipPanel() {
		removeAllViews();
		addView(equipPanel);
		equipPanel.buildViews();
	}

	void selectAndShow(int soldierId) {
		common.GameState.selectedPersonId = soldierId;
		showEquipPanel();
	}

	public void showSkillPanel() {
		removeAllViews();
		addView(skillPanel);
		skillPanel.refresh();
	}

	public void initTabs(int categoryId) {
		// backButton serves as the first-call marker: the views and panels are created once and
		// reused on later calls, while listeners are reattached on every call.
		if (backButton == null) {
			tabButton1 = new common.IconButton(context, 47);
			tabButton2 = new common.IconButton(context, 48);
			tabButton3 = new common.IconButton(context, 49);
			tabButton4 = new common.IconButton(context, 50);
			backButton = new common.IconButton(context, 22);
			equipPanel = new AutoBattleLayout(context);
			equipPanel.setId(-1);
			skillPanel = new LoyaltyPanel(context);
			skillPanel.setId(-3);
			shopPanel = new RankPanel(context);
			shopPanel.setId(-4);
			list = new OfficerGallery(context);
			list.setId(-2);
			// Only the first build resets the remembered gallery position; later calls restore
			// whatever selectedPosition the gallery click handler stored.
			common.GameState.selectedPosition = 0;
		}
		tabButton1.setOnClickListener(new PanelBClickListener(this));
		tabButton2.setOnClickListener(new PanelCClickListener(this));
		tabButton3.setOnClickListener(new PanelZeroClickListener(this));
		tabButton4.setOnClickListener(new PanelPersonClickListener(this));
		backButton.setOnClickListener(new PanelResetClickListener(this));
		tabId = categoryId;

		this.setBackgroundColor(Color.BLACK);
		removeAllViews();
		addView(list);
		list.loadOfficers(categoryId);
		list.setSelection(common.GameState.selectedPosition);
		addView(tabButton1);
		addView(tabButton2);
		addView(tabButton3);
		addView(tabButton4);
		addView(backButton);
	}

	public void showShopPanel() {
		removeAllViews();
		addView(shopPanel);
		shopPanel.buildViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Panel switches requested from elsewhere are applied on the next layout pass
		if (common.GameState.equipPanelRequested) {
			common.GameState.equipPanelRequested = false;
			showEquipPanel();
		}
		if (common.GameState.tabsReloadRequested) {
			common.GameState.tabsReloadRequested = false;
			initTabs(tabId);
		}
		// Raw pixel sizes passed to measure carry the UNSPECIFIED mode, so children report their
		// natural size; the panels then fill the whole area and the gallery keeps a 10 px margin.
		int childCount = getChildCount();
		for (int index = 0; index < childCount; ++index) {
			View child = getChildAt(index);
			switch (child.getId()) {
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case -2:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, 10, r - 10, b - 10);
				break;
			case -3:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case -4:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, b - child.getMeasuredHeight(),
						child.getMeasuredWidth(), b);
				break;
			// Ids 2 to 4 stack above the current tops of the tab buttons, so their placement
			// depends on where those buttons sit when this child is reached.
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, tabButton1.getTop() - child.getMeasuredHeight(),
						child.getMeasuredWidth(), tabButton1.getTop());
				break;
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, tabButton2.getTop() - child.getMeasuredHeight(),
						child.getMeasuredWidth(), tabButton2.getTop());
				break;
			case 4:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, tabButton3.getTop() - child.getMeasuredHeight(),
						child.getMeasuredWidth(), tabButton3.getTop());
				break;
			// Id 1000 is pinned to the bottom-right corner: a 100 by 60 child in an 800 by 480
			// view at origin spans 700,420 to 800,480.
			case 1000:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
			}
		}
	}
}
