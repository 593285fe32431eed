/*
 * On click, asks the BonusPanel to draw its bonus content again through drawBonus.
 */
package com.raltato.ui4;

import android.view.View;

/*
 * 
 * 刷新按钮监听器
 */
class RefreshLayoutListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final BonusPanel     bonusPanel;

	RefreshLayoutListener(BonusPanel panel) {
		bonusPanel = panel;
	}

	@Override
	public void onClick(View v) {
		bonusPanel.drawBonus();
	}
}
