/*
 * Handles the cancel button of the officer-pill dialog by cancelling the dialog; it does no
 * refining.
 */
package com.raltato.liandan;

import android.content.DialogInterface;

class CancelCraftListener implements DialogInterface.OnClickListener {

	final AlchemyView2 owner;

	CancelCraftListener(AlchemyView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
