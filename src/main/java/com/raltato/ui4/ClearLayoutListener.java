/*
 * On click, raises the shared GameState.needsSetup flag and removes every child view from the
 * given BonusPanel.
 */
package com.raltato.ui4;

import android.view.View;

import common.GameState;

/*
 * 
 * 清空布局按钮监听器
 */
class ClearLayoutListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final BonusPanel     bonusPanel;

	ClearLayoutListener(BonusPanel panel) {
		bonusPanel = panel;
	}

	@Override
	public void onClick(View v) {
		GameState.needsSetup = true;
		bonusPanel.removeAllViews();
	}
}
