/*
 * Draws a dialog bubble with a black text label over a background drawable that is loaded once, at
 * construction. The label's text is re-read from GameState.dialogText on every layout pass. Each
 * child's position is picked by its view id.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltato.R;

public class DialogBubbleView extends ViewGroup
{
	Context context;
	TextView label;
	
	public DialogBubbleView(final Context context)
	{
		super(context);
		this.context = context;
		this.label = new TextView(context);
		this.label.setTextColor(Color.BLACK);
		// Id 2 matches the onLayout case that puts this label a sixth of the way across and a
		// fifth of the way down.
		this.label.setId(2);
		this.label.setTextSize(GameState.scaledTextSize(25));
		this.applyBackground();
	}
	
	void applyBackground() {
		// The shared GameState.backgroundDrawable field only carries the drawable for these lines
		// and is reset to null right after.
		GameState.backgroundDrawable = GameState.loadDrawable(this.context, R.drawable.duihua);
		this.setBackgroundDrawable(GameState.backgroundDrawable);
		GameState.backgroundDrawable = null;
		this.addView(this.label);
	}
	
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// The new text appears only once the panel is laid out again.
		this.label.setText(GameState.dialogText);
		final int n = this.getChildCount();
		for (int c = 0; c < n; ++c) {
			final View vb = this.getChildAt(c);
			switch (vb.getId()) {
				// -1 is View.NO_ID, so any child added without an id is stretched from the origin
				// to (right, bottom).
				case -1: {
					vb.setVisibility(View.VISIBLE);
					vb.measure(right - left, bottom - top);
					vb.layout(0, 0, right, bottom);
					continue;
				}
				case 2: {
					vb.setVisibility(View.VISIBLE);
					vb.measure(right - left, bottom - top);
					// Example: with right=600 and bottom=500, the label's top-left corner is at
					// (100, 100).
					vb.layout(right / 6, bottom / 5, right / 6 + vb.getMeasuredWidth(), bottom / 5 + vb.getMeasuredHeight());
					continue;
				}
				case 1: {
					vb.setVisibility(View.VISIBLE);
					vb.measure(right - left, bottom - top);
					// Children with any id other than -1, 2 or 1 are never measured or positioned.
					vb.layout(right - vb.getMeasuredWidth() - 20, bottom - vb.getMeasuredHeight() - 20, right - 20, bottom - 20);
					continue;
				}
			}
		}
	}
}
