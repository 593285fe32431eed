/*
 * Clicking removes every child view of the owning EquipPanel and raises the
 * GameState.buildRequested flag.
 */
package com.raltato.equipment;

import android.view.View;

import common.GameState;

class ClearClickListener implements android.view.View.OnClickListener {
	final EquipPanel panel;

	ClearClickListener(EquipPanel panel) {
		this.panel = panel;
	}

	public void onClick(View v) {
       
		GameState.buildRequested=true;
		panel.removeAllViews();
	}
}
