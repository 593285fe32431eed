/*
 * Handles the confirm button of the officer-pill dialog: it cancels the dialog first, then runs
 * refineFamousPill on the owning view.
 */
package com.raltato.liandan;

import android.content.DialogInterface;

class ConfirmCraftListener implements DialogInterface.OnClickListener {

	final AlchemyView2 owner;

	ConfirmCraftListener(AlchemyView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
		owner.refineFamousPill();
	}
}
