/*
 * Attack button of the siege dialog: it closes the popup, sets the battle type and opens the
 * shared war settings panel through MapView2.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class WarStartListener implements View.OnClickListener {
	private final PopupWindow popup;
	final MapView2 map;

	WarStartListener(MapView2 map, PopupWindow pop) {
		this.map = map;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		// battleType 0 marks relieving a siege, as opposed to -1 for attacking a foreign city.
		GameState.battleType = 0;
		map.showWarPanel();
	}

}
