/*
 * Shop container that lazily builds a ShopGallery and a back button, re-adds them on each
 * buildLayout call and places children by view id in onLayout. The back button's listener sets
 * marketNeedsSetup and removes every child, and a layout pass with GameState.layoutPending set
 * calls buildLayout again, then clears the flag.
 */
package com.raltato.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class ShopLayout extends ViewGroup {
	Context context;
	ShopGallery gallery;
	GameDatabase dbHelper;

	Button backButton;

	public ShopLayout(Context context) {
		super(context);
		this.context = context;
	}

	public void buildLayout() {

		// backButton doubles as the built-once marker: gallery, dbHelper and button are created
		// only on the first call and reused later.
		if (backButton == null) {
			dbHelper = new GameDatabase();
			gallery = new ShopGallery(context);
			// Id -2 selects the onLayout branch that stretches the gallery across the top at its
			// measured height.
			gallery.setId(-2);

			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new ResetViewClickListener(this));
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// Removing before re-adding lets repeated calls, and rebuilds after the back button's
		// removeAllViews, end with the same two children.
		removeAllViews();
		addView(gallery);
		// loadQueens re-queries the database on every rebuild, after the gallery is attached.
		gallery.loadQueens();

		addView(backButton);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (GameState.layoutPending) {
			buildLayout();
			// The flag is cleared only after buildLayout, so one setting of it causes one rebuild.
			GameState.layoutPending = false;
		}

		int count = getChildCount();

		View child;
		for (int i = 0; i < count; i++) {
			child = getChildAt(i);

			// Children with any other id are neither measured nor placed; 1 sits bottom-left 10
			// pixels in, -1 and -3 fill the view and 1000 sits bottom-right.
			switch (child.getId()) {
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, bottom - child.getMeasuredHeight(), 10 + child.getMeasuredWidth(), bottom);
				break;

			case -1:
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, child.getMeasuredHeight());
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
				break;

			}
		}
	}

}
