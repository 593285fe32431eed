/*
 * Closes the confirm popup from ConsortListView.showConfirmPopup without writing anything, so the
 * current title holder stays.
 */
package com.raltato.consort;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener {
	final ConsortListView owner;
	private final PopupWindow popup;

	CancelClickListener(ConsortListView owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
