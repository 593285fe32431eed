/*
 * Removes the layout's backView from it and then plays sound 1 through GameState.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

/** 关闭任职面板 */
class ViewRemoveListener implements View.OnClickListener {
	final OfficerLayout layout;

	ViewRemoveListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		layout.removeView(layout.backView);
		GameState.playSound(1, layout.context);
	}
}
