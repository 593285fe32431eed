/*
 * Hosts a spirit list screen whose content is switched by shared GameState flags, which are
 * checked on each layout pass. The rebuild flag shows the SpiritGallery with a close button. The
 * panel flag swaps in the shared battle view. Children are then placed by their view id rather
 * than by their order.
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

public class GalleryLayout extends ViewGroup {
	public GalleryLayout(Context c) {
		super(c);
		context = c;
	}
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Each flag is cleared once handled, so a request acts on one layout pass only. The
		// rebuild runs before the panel check, so when both flags are set the panel ends up shown.
		if (GameState.rebuildRequested) {
			build();
			GameState.rebuildRequested = false;
		}
		if (GameState.panelRequested) {
			showPanel();
			GameState.panelRequested = false;
		}
		int childNum = getChildCount();
		for (int i = 0; i < childNum; i++) {
			View childView = getChildAt(i);
			// Ids -1 and -3 fill the whole area and -2 spans the top at its measured height. Id 1
			// sits bottom left, inset by 10, and 1000 sits bottom right. A child with any other id
			// gets no layout call here.
			switch (childView.getId()) {
			case -3:
			case -1:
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
		// Children are created once, on the first call while closeButton is still null; later
		// calls reuse them and only reload the list.
		if (closeButton == null) {
			db = new GameDatabase();
			panel = GameState.battleView;
			panel.setId(-1);
			gallery = new SpiritGallery(context);
			gallery.setId(-2);
			closeButton = new IconButton(context, 22);
			closeButton.setOnClickListener(new GalleryCloseListener(this));
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		removeAllViews();
		addView(gallery);
		gallery.reloadList();
		addView(closeButton);
	}
	void showPanel() {
		removeAllViews();
		GameState.battleType = -6;
		addView(panel);
		panel.refresh();
	}
	BattleView panel;
	SpiritGallery gallery;
	Context context;
	Button closeButton;

	GameDatabase db;
}
