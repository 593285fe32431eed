/*
 * Panel that builds its gallery and close button on the first buildLayout call. Each call re-adds
 * both views and reruns the gallery's setupCards. onLayout places children by view id. The close
 * button goes through ReturnClickListener to returnToMenu, which sets the shared
 * GameState.needsSetup flag and empties the panel.
 */
package com.raltato.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameState;
import common.IconButton;

public class DetailPanel extends ViewGroup {

	public Button closeButton;

	CardGallery card;

	Context context;

	public DetailPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void buildLayout() {

		// A null closeButton marks the first call; later calls reuse the same gallery and button
		// and only re-add them.
		if (closeButton == null) {
			card = new CardGallery(context);
			// Id 0 is the key onLayout uses to give this child the area below the top strip.
			card.setId(0);
			setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bgsz));

			closeButton = new IconButton(context, 22);
			closeButton.setOnClickListener(new ReturnClickListener(this));
		}

		// Clearing first prevents adding a view twice, because addView rejects a child that
		// already has a parent.
		removeAllViews();
		addView(card);
		card.setupCards();
		addView(closeButton);

	}

	void returnToMenu() {
		GameState.needsSetup = true;
		removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int left, top, childWidth, childHeight;

		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case 0: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				// The top edge is one nineteenth of the bottom coordinate; for example, b = 1140
				// gives a top of 60, and the child fills the full width down to b.
				child.layout(0, b / 19, r, b);
				break;
			}

			
			
			case 1000: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				// A child with id 1000 is pinned to the bottom-right corner at its measured size.
				left = r - child.getMeasuredWidth();
				top = b - child.getMeasuredHeight();
				childWidth = r - left;
				childHeight = b - top;
				child.layout(left, top, left + childWidth, top + childHeight);

				break;
			}

			}
		}

	}
}
