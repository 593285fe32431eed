/*
 * Click handler that only closes the popup window it was built with and changes no game state.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements View.OnClickListener {
	final GirlGameView activity;
	private final PopupWindow popupWindow;

	PopupDismissListener3(GirlGameView activity, PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
