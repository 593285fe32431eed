/*
 * Handles the first button of the officer popup: it closes the popup, then spends one gold bar on
 * the selected officer through OfficerListView.useTreasures.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class AddGoldBarListener implements View.OnClickListener {
	private final PopupWindow popup;
	final OfficerListView owner;

	AddGoldBarListener(OfficerListView owner, PopupWindow popup) {
		this.owner=owner;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
		owner.useTreasures(1);
	}

}
