/*
 * Opens tab 5 of the menu's panel; WujiangMenuView attaches it to the sixth button.
 */
package com.raltato.army;

import android.view.View;

class MenuFiveClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuFiveClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		menu.showPanel(5);
	}
}
