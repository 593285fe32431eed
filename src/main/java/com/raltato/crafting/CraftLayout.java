/*
 * A hand-positioned crafting screen that switches between a menu and two full-screen panels by
 * swapping its children. buildLayout creates the menu widgets once and reattaches the inlay
 * button, upgrade button, two text lines and close button on every call. The upgrade and inlay
 * buttons replace everything with the OfficerSelectLayout or the OverlayView panel, and the close
 * button empties the view. onLayout rebuilds the menu whenever GameState.dataChanged is raised, as
 * TreasureListView.applyUpgrade does, and then places each child by its view id.
 */
package com.raltato.crafting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ui.OverlayView;
import common.GameState;
import common.IconButton;

public class CraftLayout extends ViewGroup{
	
	TextView infoText, itemText;
	OfficerSelectLayout detailView;
	OverlayView equipView;
	Button upgradeButton, inlayButton;
	Button closeButton;
	Context context;
	
	public CraftLayout(Context context) {
		super(context);
		this.context=context;
	}	
	
	
	
	/**
	 * Replaces every child with the detail panel. Its id of -1 makes onLayout stretch it over the
	 * whole view.
	 */
	void showDetailPanel(){
		this.removeAllViews();
		this.addView(detailView);
		detailView.build();
	}
	
	/**
	 * The same swap for the equip panel, whose id of -2 also gets the full size in onLayout.
	 */
	void showEquipPanel(){
		this.removeAllViews();
		this.addView(equipView);
		equipView.show();
	}
	
	
	public void buildLayout() {
		// closeButton is the last widget created, so it works as the created-once flag: later
		// calls reuse the same widgets and listeners and only reattach them.
		if(closeButton==null){
			equipView = new OverlayView(context);
			// onLayout switches on these ids. A child whose id has no matching case is never
			// measured or placed.
			equipView.setId(-2);
			detailView = new OfficerSelectLayout(context);
			detailView.setId(-1);
			
			infoText = new TextView(context);
			infoText.setText("");
			infoText.setTextSize(18);
			infoText.setTextColor(Color.WHITE);
			infoText.setId(3);
			itemText = new TextView(context);
			itemText.setText("物品+3个同品质宝石=物品升1级");
			itemText.setTextSize(18);
			itemText.setTextColor(Color.WHITE);
			itemText.setId(4);
			inlayButton = new Button(context);
			inlayButton.setId(11);
			inlayButton.setBackgroundResource(R.drawable.button_1);
			inlayButton.setText("镶嵌宝石");
			inlayButton.setTextColor(Color.WHITE);
			inlayButton.setTextSize(GameState.scaledTextSize(18));
			upgradeButton = new Button(context);
			upgradeButton.setId(1);
			upgradeButton.setBackgroundResource(R.drawable.button_1);
			upgradeButton.setText("装备升级");
			upgradeButton.setTextColor(Color.WHITE);
			upgradeButton.setTextSize(GameState.scaledTextSize(18));
			closeButton = new IconButton(context, 22);
			closeButton.setOnClickListener(new ResetClickListener(this));
			inlayButton.setOnClickListener(new GemInlayClickListener(this));			
			upgradeButton.setOnClickListener(new UpgradeClickListener(this));
			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// Clears any panel shown by showDetailPanel or showEquipPanel, so the menu comes back in
		// its place.
		this.removeAllViews();		
		this.addView(inlayButton);
		this.addView(infoText);
		this.addView(upgradeButton);
		this.addView(itemText);
		this.addView(closeButton);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The flag is global. The layout pass that sees it rebuilds the menu and clears it, so one
		// change causes one rebuild.
		if (GameState.dataChanged) {
			buildLayout();
			GameState.dataChanged = false;
			if (GameState.pendingRefresh) {
				GameState.pendingRefresh = false;
			}
		}
		int ccc=this.getChildCount();
		for (int ii=0; ii < ccc; ii++) {
			View v = getChildAt(ii);
				switch(v.getId()){
				case -2:
				case -1:
					v.setVisibility(View.VISIBLE);
					// Raw pixel sizes are passed as measure specs. With their mode bits clear,
					// Android reads them as UNSPECIFIED, so each child takes its own preferred
					// size.
					v.measure(r-l, b-t);
					v.layout(0, 0, r, b);
					break;				
				case 1:
					v.setVisibility(View.VISIBLE);
					v.measure(r-l, b-t);
					// The upgrade button anchors the menu at a quarter of the width and a seventh
					// of the height. With r=800 and b=480, its top-left corner is (200, 68).
					v.layout(r / 4, b / 7, r / 4
							+ v.getMeasuredWidth(), b / 7
							+ v.getMeasuredHeight());
					break;			
				case 2:
				case 11:
					v.setVisibility(View.VISIBLE);
					v.measure(r-l, b-t);
					// The inlay button sits 10 px below infoText, aligned with the upgrade
					// button's left edge.
					v.layout(upgradeButton.getLeft(), infoText.getBottom()+10, upgradeButton.getLeft()+v.getMeasuredWidth(),
							infoText.getBottom()+10+v.getMeasuredHeight());
					break;
				case 3:
					v.setVisibility(View.VISIBLE);
					v.measure(r-l, b-t);
					// Text lines go 10 px under the upgrade button, starting at its left edge.
					v.layout(upgradeButton.getLeft(), upgradeButton.getBottom()+10, upgradeButton.getLeft()+v.getMeasuredWidth(),
							upgradeButton.getBottom()+10+v.getMeasuredHeight());
					break;
				case 4:
					v.setVisibility(View.VISIBLE);
					v.measure(r-l, b-t);
					v.layout(upgradeButton.getLeft(), upgradeButton.getBottom()+10, upgradeButton.getLeft()+v.getMeasuredWidth(),
							upgradeButton.getBottom()+10+v.getMeasuredHeight());
					break;
				case 1000:
					v.setVisibility(View.VISIBLE);
					v.measure(r-l, b-t);
					v.layout(r-v.getMeasuredWidth(), b - v.getMeasuredHeight(), r,
							b);
					break;
				}
		}
	}
	
}
