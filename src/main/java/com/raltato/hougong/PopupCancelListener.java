/*
 * Only dismisses the popup it was built with. No PostureBattleView method is called, so the battle
 * stays as it was.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
	final PostureBattleView owner;
	private final PopupWindow popupWindow;

	PopupCancelListener(PostureBattleView owner, PopupWindow popupWindow) {
		this.owner = owner;
		this.popupWindow = popupWindow;
	}

	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
