/*
 * Shows a SelectionGallery bound to a given position, plus a back button, over a black background.
 * showPage creates both views on its first call, then on every call re-adds them and rebinds the
 * gallery. onLayout positions children by id.
 */
package com.raltato.ui4;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameState;

public class PalacePanel extends ViewGroup {
	SelectionGallery gallery;
	public Button backButton;
	Context context;

	public PalacePanel(Context context) {
		super(context);
		this.context = context;
	}

	public void showPage(int position) {
		// Views are created only once; later calls reuse them and only rebind the gallery to the
		// new position.
		if (this.backButton == null) {
			this.gallery = new SelectionGallery(this.context);
			this.gallery.setId(0);

			this.backButton = new Button(this.context);
			this.backButton.setBackgroundResource(R.drawable.button_4);
			this.backButton.setTextColor(Color.WHITE);
			this.backButton.setId(1);
			this.backButton.setGravity(Gravity.CENTER);
			this.backButton.setTextSize(GameState.scaledTextSize(26));
			this.backButton.setText(this.context.getResources().getText(
					R.string.back));
			this.backButton
					.setOnClickListener(new PalaceCloseListener(this));
			// -16777216 is 0xFF000000, opaque black.
			setBackgroundColor(-16777216);
		}
		removeAllViews();
		addView(this.gallery);
		this.gallery.bindAdapter(position);
		addView(this.backButton);
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// Id 0 spans the width from one ninth of bottom downward, e.g. bottom 900 puts its top at
		// 100. Id 1 sits bottom-right, id 2 bottom-left.
		int i = getChildCount();
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			View child = getChildAt(j);
			switch (child.getId()) {
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, bottom - child.getMeasuredHeight(),
						child.getMeasuredWidth(), bottom);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(),
						bottom - child.getMeasuredHeight(), right,
						bottom);
				break;
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, bottom / 9, right, bottom);
				break;
			}
		}
	}
}
