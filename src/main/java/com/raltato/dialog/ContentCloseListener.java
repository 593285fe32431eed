package com.raltato.dialog;

import android.view.View;

import common.GameState;

/** 关闭动作响应对象
 *  @see ContentPanel
 *  @see onClick
 */
class ContentCloseListener implements View.OnClickListener {
	final ContentPanel panel;

	/** 构造函数
	 * 
	 * @param p
	 *            动作响应所在对话框对象
	 */
	ContentCloseListener(ContentPanel p) {
		panel = p;
	}

	/** 动作响应回调函数.
	 * 
	 * @param v
	 *            上一级视图
	 */
	@Override
	public void onClick(View v) {
		// Flag a refresh before clearing the panel so the next redraw picks up changed state.
		GameState.refreshNeeded = true;
		this.panel.removeAllViews();
	}
}
