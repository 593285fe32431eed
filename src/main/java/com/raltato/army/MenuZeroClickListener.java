/*
 * Opens tab 0 of the menu's panel; WujiangMenuView attaches it to the second button.
 */
package com.raltato.army;

import android.view.View;

class MenuZeroClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuZeroClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		menu.showPanel(0);
	}
}
