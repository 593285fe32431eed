/*
 * Shows a research gallery with a close button on this panel. The first call to show builds both,
 * and every call clears the panel, re-adds them and calls populate on the gallery. The close
 * listener empties the panel again.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.dialog.ResearchGallery;
import common.IconButton;

public class ArmyPanelView extends ViewGroup {
	ResearchGallery armyView;
	
	Context context;
	Button closeButton;

	public ArmyPanelView(Context context) {
		super(context);
		this.context = context;

	}

	public void show () {

		// Built only on the first call, so later calls reuse the same gallery and button and their
		// listener.
		if (armyView == null) {
			armyView = new ResearchGallery(context);
			armyView.setId(1);

			closeButton = new IconButton(context, 22);
			closeButton.setOnClickListener(new ClosePanelListener(this));
		}
		removeAllViews();
		addView(armyView);
		armyView.populate();
		addView(closeButton);

	}

	/**
	 * Lays out children by id. An id of -1 fills the panel, and 1000 takes its measured size in
	 * the bottom-right corner. Id 1, the gallery, spans the width from a ninth of the height down,
	 * which is from 80 when bottom is 720.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = getChildCount();
		View child;
		for(int i=0; i < count; i++) {
			child = getChildAt(i);
			switch (child.getId()) {
				case -1:
					child.setVisibility(VISIBLE);
					child.measure(right-left, bottom-top);
					child.layout(0, 0, right, bottom);
					break;
				case 1000:
					child.setVisibility(VISIBLE);
					child.measure(right-left, bottom-top);
					child.layout(right-child.getMeasuredWidth(), bottom-child.getMeasuredHeight(), right, bottom);
					break;
				case 1:
					child.setVisibility(VISIBLE);
					child.measure(right-left, bottom-top);
					child.layout(0, bottom/9, right, bottom);
					break;
			}
		}
		
	}
}
