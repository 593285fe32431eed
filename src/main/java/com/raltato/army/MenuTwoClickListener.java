/*
 * Opens tab 2 of the menu's panel; WujiangMenuView attaches it to the first button.
 */
package com.raltato.army;

import android.view.View;

class MenuTwoClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuTwoClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		menu.showPanel(2);
	}
}
