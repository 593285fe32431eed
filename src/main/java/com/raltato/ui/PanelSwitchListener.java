/*
 * Forwards a click to MenuLayout.showOverlay and keeps no state beyond the layout it was given.
 */
package com.raltato.ui;

import android.view.View;

class PanelSwitchListener implements android.view.View.OnClickListener {

	final MenuLayout menuLayout;

	@Override
	public void onClick(View v) {
		menuLayout.showOverlay();
	}

	PanelSwitchListener(MenuLayout menuLayout) {

		super();

		this.menuLayout = menuLayout;

	}

}
