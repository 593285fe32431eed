/*
 * On click, makes the main menu replace its children with the list panel and rebuild that panel.
 */
package com.raltato.ui4;

import android.view.View;

/**
 * 
 * 显示列表按钮监听器
 */
class ShowListClickListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final MainMenuLayout        mainMenuLayout;

	ShowListClickListener(MainMenuLayout mainMenu) {
		mainMenuLayout = mainMenu;
	}
	@Override
	public void onClick(View v) {
		mainMenuLayout.showListView();
	}
}
