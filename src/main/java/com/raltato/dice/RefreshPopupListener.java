/*
 * A popup button handler for TrainingPanel: it closes the popup, then calls trainAllGirls on the
 * panel that owns it.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class RefreshPopupListener implements View.OnClickListener {
	private final PopupWindow popup;
	final TrainingPanel owner;

	RefreshPopupListener(TrainingPanel owner, PopupWindow popup) {
		this.owner=owner;
		this.popup = popup;
	}

	public void onClick(View v) {
		  popup.dismiss();
		  owner.trainAllGirls();
	}

}
