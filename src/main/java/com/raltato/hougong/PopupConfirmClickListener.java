package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

// OK of LoveBattleView's quit confirm: the fight is left
class PopupConfirmClickListener implements View.OnClickListener {
	final LoveBattleView owner;
	private final PopupWindow popupWindow;

	PopupConfirmClickListener(LoveBattleView v, PopupWindow pp) {
		this.owner = v;
		this.popupWindow = pp;
	}

	public void onClick(View v) {
		// The popup is closed first, then endGame leaves the fight.
		popupWindow.dismiss();
		owner.endGame();
	}
}
