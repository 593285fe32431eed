/*
 * Click handler for a popup button that closes the given popup window first and then tells the
 * game view to end the session.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
	final GirlGameView activity;
	private final PopupWindow popupWindow;

	PopupConfirmListener(GirlGameView activity, PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		activity.endSession();
	}
}
