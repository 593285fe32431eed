/*
 * Click handler that dismisses its popup window and then ends the battle on the stored battle
 * view.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

// 点击关闭弹出的window，并结束战斗
class DismissAndCloseListener implements View.OnClickListener {
	
	final BattleView menu;
	
	private final PopupWindow window;

	DismissAndCloseListener(BattleView menu, final PopupWindow window) {
		this.menu = menu;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {

		window.dismiss();
		
		// This runs only after the popup has been dismissed, so the popup is already gone when the
		// battle ends.
		menu.endBattle();
	}
}
