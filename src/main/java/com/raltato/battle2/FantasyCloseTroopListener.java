/*
 * Close button of the troop panel shown by FantasyMapView.showTroopPanel; it dismisses that popup
 * and does nothing more.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class FantasyCloseTroopListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final FantasyMapView owner;

	FantasyCloseTroopListener(FantasyMapView owner, PopupWindow popupwindow) {
		this.owner = owner;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
	}

}
