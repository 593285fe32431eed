/*
 * Click listener that only dismisses the PopupWindow it was constructed with.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements View.OnClickListener {
	final GameView screen;
	private final PopupWindow popup;

	PopupDismissListener3(GameView gv, PopupWindow pop) {
		this.screen = gv;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
