package com.raltato.emperor;

import android.content.DialogInterface;

class ConfirmUpgradeListener implements
		android.content.DialogInterface.OnClickListener {
	final EmperorMenuView menuView;

	ConfirmUpgradeListener(EmperorMenuView emperormenuview) {

		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positive button: closes the dialog first, then runs the demon-soldier upgrade with its
		// own checks.
		dialog.cancel();
		menuView.upgradeDemonSoldier();

	}
}
