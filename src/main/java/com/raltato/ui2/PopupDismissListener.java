/*
 * Cancel handler for the quit-confirmation popup: it only dismisses the popup window it was given
 * and leaves the battle view and its state unchanged.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	final BattleView2 battle;
	private final PopupWindow window;
	// 构造函数
	PopupDismissListener(BattleView2 Battle, PopupWindow popupWindow) {
		this.battle=Battle;
		window = popupWindow;
	}

	// 相应onClick事件，重写onClick方法
	@Override
	public void onClick(View v) {
		window.dismiss(); // 收起窗口
	}
}
