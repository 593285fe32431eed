/*
 * Opens tab 4 of the menu's panel; WujiangMenuView attaches it to the fifth button.
 */
package com.raltato.army;

import android.view.View;

class MenuFourClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuFourClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		menu.showPanel(4);
	}
}
