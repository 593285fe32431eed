/*
 * Hosts an ArmyUpgradeList on the left two thirds of the area plus a close button. rebuild creates
 * these once and re-adds them. onLayout calls rebuild again whenever the shared
 * GameState.needsRebuild flag is set, then clears that flag. The close button is wired to
 * ContentResetListener, which empties the layout.
 */
package com.raltato.army;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.GameState;
import common.IconButton;

public class ContentLayout extends ViewGroup {
	Context context;
	ArmyUpgradeList listView;
	public ContentLayout(Context context) {
		super(context);
		this.context = context;
	}

	Button closeButton;

	public void rebuild() {
		if (listView == null) {
			listView = new ArmyUpgradeList(context);
			listView.setCacheColorHint(0);
			listView.setId(1);
			closeButton = new IconButton(context, 22);
		}
		// The listener is attached on every rebuild, and setOnClickListener replaces the previous
		// one, so a single reset handler stays bound.
		closeButton.setOnClickListener(new ContentResetListener(this));
		setBackgroundColor(Color.BLACK);
		removeAllViews();
		addView(listView);
		listView.refresh();
		addView(closeButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// needsRebuild is set elsewhere, for example by OfficerGallery.upgradeSkill; rebuilding
		// here re-adds the children before the loop below lays them out.
		if (GameState.needsRebuild) {
			rebuild();
			GameState.needsRebuild = false;
		}
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			switch (child.getId()) {
			case 1:// list on the left two thirds
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				child.layout(10, 10, r * 2 / 3, b - 10);
				break;
			case 1000:// bottom-right corner
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(),
						b - child.getMeasuredHeight(), r, b);
				break;
			case -1:// whole area
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			}
		}
	}
}
