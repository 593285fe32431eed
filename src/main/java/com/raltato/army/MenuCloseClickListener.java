/*
 * Back button of WujiangMenuView. It sets GameState.reloadRequested and removes all of the menu's
 * children.
 */
package com.raltato.army;

import android.view.View;

import common.GameState;

class MenuCloseClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuCloseClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		GameState.reloadRequested = true;
		menu.removeAllViews();
	}
}
