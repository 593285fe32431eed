/*
 * Handles the third button (thirdButton) of the dialog from MainMenuView.showChoiceDialog:
 * dismisses that popup, then stores index 2 through changeSkill.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class Choice2ClickListener implements View.OnClickListener {

	private final PopupWindow popup;

	final MainMenuView menuView;

	Choice2ClickListener(MainMenuView menuView, PopupWindow popup) {
		this.menuView = menuView;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {

		popup.dismiss();

		menuView.changeSkill(2);

	}

}
