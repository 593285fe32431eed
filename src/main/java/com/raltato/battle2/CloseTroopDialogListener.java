/*
 * Close button of the troop panel opened by GameScreen2.showAttackDialog; dismissing that popup is
 * all it does.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class CloseTroopDialogListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final GameScreen2 owner;

	CloseTroopDialogListener(GameScreen2 owner, PopupWindow popupwindow) {
		this.owner = owner;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
	}

}
