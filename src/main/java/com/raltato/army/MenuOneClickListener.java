/*
 * Opens tab 1 of the menu's panel; WujiangMenuView attaches it to the third button.
 */
package com.raltato.army;

import android.view.View;

class MenuOneClickListener implements android.view.View.OnClickListener {

	final WujiangMenuView menu;

	MenuOneClickListener(WujiangMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		menu.showPanel(1);
	}
}
