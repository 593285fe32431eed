/*
 * On click, sets the shared GameState.needsEventRefresh flag and then removes every child of the
 * owning TaskLayout.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class ResetClickListener implements View.OnClickListener {
	final TaskLayout owner;

	ResetClickListener(TaskLayout taskLayout) {
		owner = taskLayout;
	}

	@Override
	public void onClick(View view) {
		GameState.needsEventRefresh = true;
		owner.removeAllViews();
	}
}
