package com.raltato.emperor;

import android.content.DialogInterface;

/**
 * Negative dialog button; it only closes the dialog and changes no game state.
 */
class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final EmperorMenuView menuView;

	DialogCancelListener(EmperorMenuView emperormenuview) {
		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
