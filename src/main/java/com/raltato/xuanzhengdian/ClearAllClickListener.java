/*
 * Sets GameState.initViewsPending and then empties the given OfficerLayout of all its child views.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

/** 关闭面板 */
class ClearAllClickListener implements View.OnClickListener {
	final OfficerLayout layout;

	ClearAllClickListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		GameState.initViewsPending = true;
		layout.removeAllViews();

	}

}
