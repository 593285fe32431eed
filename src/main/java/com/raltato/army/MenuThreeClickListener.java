/*
 * Opens tab 3 of the menu's panel; WujiangMenuView attaches it to the fourth button.
 */
package com.raltato.army;

import android.view.View;

class MenuThreeClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuThreeClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		menu.showPanel(3);
	}
}
