/*
 * Click handler that dismisses its popup window and then rebuilds the main menu. The menu view's
 * refresh call re-adds its children and re-queries the database.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

// 点击关闭弹出的window，并刷新主界面
class DismissAndRefreshListener implements View.OnClickListener {

	final MainMenuView menuView;
	
	private final PopupWindow window;

	DismissAndRefreshListener(MainMenuView menuView, final PopupWindow window) {
		this.menuView = menuView;
		this.window = window;
	}

	public void onClick(View v) {

		window.dismiss();
		
		menuView.refresh();
	}
}
