package com.raltato.emperor;

import android.view.View;

class ResetViewClick implements View.OnClickListener {
	final RescuePanel panel;

	ResetViewClick(RescuePanel rescuepanel) {

		super();
		this.panel = rescuepanel;
	}

	@Override
	public void onClick(View view) {
		// Leaving the panel raises refreshUnderworld first, then removes all its children.
		common.GameState.refreshUnderworld = true;
		panel.removeAllViews();
	}
}
