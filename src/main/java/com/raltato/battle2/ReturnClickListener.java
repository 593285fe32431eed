/*
 * Dismisses the given popup, then calls recruit() on the owning BattlePanel.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class ReturnClickListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final BattlePanel owner;

	ReturnClickListener(BattlePanel gamescreen, PopupWindow popupwindow) {
		owner = gamescreen;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
		
		owner.recruit();
	}

}
