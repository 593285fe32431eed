/*
 * Lays out a black full-screen panel holding a task list and an icon button that clears the
 * screen, placing each child by its view id rather than by measured flow. buildViews creates the
 * children once, then reattaches them and reloads the task list on every call.
 */
package com.raltato.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.cike.BattleView;

import common.GameState;
import common.IconButton;

public class ActionPanel extends ViewGroup {
	Context context;
	Button actionButton;
	TaskListView contentView;
	BattleView backgroundView;

	public ActionPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void buildViews() {
		// Children are created only on the first call; the null check on actionButton guards the
		// whole set, so later calls reuse the same views.
		if (actionButton == null) {
			contentView = new TaskListView(context);
			contentView.setId(-3);
			backgroundView = GameState.battleView;
			backgroundView.setId(-1);
			actionButton = new IconButton(context, 22);
			actionButton.setOnClickListener(new ClearScreenListener(this));
			this.setBackgroundColor(Color.BLACK);
		}
		this.removeAllViews();
		this.addView(contentView);
		contentView.loadTasks();
		this.addView(actionButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		// children are placed according to their view id
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			switch(child.getId()) {

			case -1:
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;

			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Id -3 gets a 10-pixel inset on every side: with r=800 and b=480 the list spans
				// 10,10 to 790,470.
				child.layout(10, 10, r - 10, b - 10);
				break;

			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
			}
		}
	}
}
