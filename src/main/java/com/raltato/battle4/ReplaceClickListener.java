/*
 * Forwards a click on the replace button to MainMenuView.replaceNature, which checks for and
 * consumes the required item.
 */
package com.raltato.battle4;

import android.view.View;

class ReplaceClickListener implements View.OnClickListener {

	final MainMenuView menuView;

	ReplaceClickListener(MainMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onClick(View view) {
		menuView.replaceNature();
	}

}
