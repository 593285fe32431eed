/*
 * Close button of the main menu: removes all children and sets GameState.refreshNeeded, so a later
 * onLayout rebuilds them through initView.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;


class DismissClickListener implements View.OnClickListener {

	final MainMenuView menuView;

	DismissClickListener(MainMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onClick(View view) {

		GameState.refreshNeeded = true;

		menuView.removeAllViews();
	}

}
