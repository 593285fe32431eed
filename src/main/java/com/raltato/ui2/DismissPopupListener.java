/*
 * Click handler that only dismisses its popup window. It keeps a reference to the battle view, but
 * nothing in the click path calls it.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

// 点击关闭弹出的window
class DismissPopupListener implements View.OnClickListener {

	private final PopupWindow window;
	
	final BattleView menu;
	
	DismissPopupListener(BattleView menu, PopupWindow window) 
	{
		this.menu = menu;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {

		window.dismiss();
		
	}
}
