/*
 * Cancel handler of the upgrade confirmation popup. It only dismisses the popup and writes nothing
 * to the database.
 */
package com.raltato.army;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements android.view.View.OnClickListener {

	final ArmyUpgradeList owner;
	private final PopupWindow popup;

	DismissPopupClickListener(ArmyUpgradeList owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	public void onClick(View view) {
		popup.dismiss();
	}
}
