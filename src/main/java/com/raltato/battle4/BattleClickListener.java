/*
 * Closes the battle popup, then rebuilds the main menu through initView; MainMenuView.showBattle
 * attaches it to the battle view's close button.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class BattleClickListener implements View.OnClickListener {

	private final PopupWindow popup;

	final MainMenuView menuView;

	BattleClickListener(MainMenuView menuView, PopupWindow popup) {
		this.menuView = menuView;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		menuView.initView();
	}

}
