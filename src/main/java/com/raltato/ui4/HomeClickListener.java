/*
 * On click, sets the shared GameState.reloadRequested flag and removes all child views of the
 * MainMenuLayout.
 */
package com.raltato.ui4;

import android.view.View;

import common.GameState;

/*
 * 
 * 主页按钮监听器
 */
class HomeClickListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final MainMenuLayout        mainMenuLayout;

	HomeClickListener(MainMenuLayout mainMenu) {
		mainMenuLayout = mainMenu;
	}
	@Override
	public void onClick(View v) {
		GameState.reloadRequested = true;
		mainMenuLayout.removeAllViews();
	}
}
