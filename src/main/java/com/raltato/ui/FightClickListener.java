/*
 * Bound to the confirm button of the challenge popup. It closes the popup first, then runs
 * MonsterGallery.fight, which may open another popup.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class FightClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MonsterGallery owner;

	// constructor
	FightClickListener(MonsterGallery popup, PopupWindow popupWindow) {
		this.owner=popup;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		
		this.popupWindow.dismiss();
		owner.fight();
	}
}
