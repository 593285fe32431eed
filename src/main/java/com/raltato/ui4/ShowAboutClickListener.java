/*
 * On click, makes the main menu replace its children with the about panel and build that panel's
 * layout.
 */
package com.raltato.ui4;

import android.view.View;

/*
 * 
 * 显示关于布局按钮监听器
 */
class ShowAboutClickListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final MainMenuLayout        mainMenuLayout;

	ShowAboutClickListener(MainMenuLayout mainMenu) {
		mainMenuLayout = mainMenu;
	}

	@Override
	public void onClick(View v) {
		mainMenuLayout.showAboutView();
	}
}
