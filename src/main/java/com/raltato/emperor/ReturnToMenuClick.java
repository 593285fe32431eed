package com.raltato.emperor;

import android.view.View;

class ReturnToMenuClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	ReturnToMenuClick(EmperorMenuView emperormenuview) {
		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(View view) {
		// Return button: flags an underworld refresh, then empties the menu view.
		common.GameState.refreshUnderworld = true;
		menuView.removeAllViews();
	}
}
