/*
 * Handles the OK button of the recruit confirmation popup: it dismisses the popup first, then
 * calls PersonListView.applyRecruit to write the recruitment to the database.
 */
package com.raltato.army;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class ConfirmClickListener implements OnClickListener {
	final PersonListView owner;
	ConfirmClickListener(PersonListView owner, PopupWindow popModal) {
		this.owner = owner;
		this.popModal = popModal;
	}
	private final PopupWindow popModal;
	public void onClick(View v) {
		popModal.dismiss();
		owner.applyRecruit();
	}
}
