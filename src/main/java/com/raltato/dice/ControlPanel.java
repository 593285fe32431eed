/*
 * Full-screen panel that shows a PrincessGallery across the top and an IconButton, each placed by
 * hand in onLayout according to its view id. buildContent creates both children on its first call,
 * and on every call re-adds them and calls loadGirls on the gallery. Clicking the button runs
 * ControlPanelClearClick, which sets GameState.resetPending and empties this panel, so
 * DiceGameView rebuilds the game screen on its next layout pass.
 */
package com.raltato.dice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import common.GameState;
import common.IconButton;

public class ControlPanel extends ViewGroup {
	Button actionButton;
	TextView label;
	PrincessGallery resultView;
	Context context;

	public ControlPanel(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Children are created only while resultView is null, so later calls reuse the same views.
	 * removeAllViews must come first because addView throws for a view that already has a parent.
	 */
	void buildContent() {
		if (this.resultView == null) {
			this.resultView = new PrincessGallery(this.context);
			this.resultView.setId(0);
			this.actionButton = new IconButton(this.context, 22);
			this.actionButton.setOnClickListener(new ControlPanelClearClick(this));
			setBackgroundDrawable(GameState.backgroundDrawable);
		}

		removeAllViews();
		addView(this.resultView);
		this.resultView.loadGirls();
		addView(this.actionButton);
	}

	protected void onLayout(boolean hasChanged, int left, int top, int right, int bottom) {
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, 10, 10 + child.getMeasuredWidth(), 10 + child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10 + this.label.getRight(), 10, 10 + this.label.getRight() + child.getMeasuredWidth(),
						10 + child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, 10 + this.label.getBottom(), 10 + child.getMeasuredWidth(),
						10 + this.label.getBottom() + child.getMeasuredHeight());
				break;
			// Id 0, which is the gallery's id, spans the full width from the top at its measured
			// height.
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, child.getMeasuredHeight());
				break;
			// Id 1000 is pinned to the bottom-right corner at its measured size.
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
			}
		}
	}
}
