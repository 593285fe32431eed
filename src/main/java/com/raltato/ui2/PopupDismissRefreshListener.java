/*
 * Click listener that dismisses its PopupWindow and then calls showScrollPanel on its GameView, so
 * the panel appears after the popup closes.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissRefreshListener implements View.OnClickListener {
	private final PopupWindow popup;
	final GameView screen;

	PopupDismissRefreshListener(GameView screen, PopupWindow pop) {
		this.screen = screen;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		screen.showScrollPanel();
	}
}
