package com.raltato.dice;

import android.view.View;

import common.Globals;

class ControlPanelClearClick implements View.OnClickListener {
	final ControlPanel panel;

	ControlPanelClearClick(ControlPanel panel) {
		this.panel = panel;
	}

	public void onClick(View v) {
		Globals.resetPending = true;
		this.panel.removeAllViews();
	}
}
