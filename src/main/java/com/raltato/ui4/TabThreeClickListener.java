/*
 * Bound to btnExit in buildMenu; on click, shows the main menu's detail panel at page index 2.
 */
package com.raltato.ui4;

import android.view.View;

/*
 * 
 * 打开第2页详细布局的按钮监听器
 */
class TabThreeClickListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final MainMenuLayout        mainMenuLayout;

	TabThreeClickListener(MainMenuLayout mainMenu) {
		mainMenuLayout = mainMenu;
	}

	@Override
	public void onClick(View v) {
		mainMenuLayout.showDetailView(2);
	}
}
