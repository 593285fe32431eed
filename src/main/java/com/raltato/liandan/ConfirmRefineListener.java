/*
 * Handles the confirm button of the equipment dialog: it cancels the dialog first, then runs
 * refineTreasure for GameState.selectedIndex.
 */
package com.raltato.liandan;

import android.content.DialogInterface;

class ConfirmRefineListener implements DialogInterface.OnClickListener {

	final AlchemyView2 owner;

	ConfirmRefineListener(AlchemyView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.refineTreasure();
	}
}
