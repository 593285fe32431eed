/*
 * Closes the equipment screen by emptying the parent layout and setting
 * GameState.tabsReloadRequested for other code to act on.
 */
package com.raltato.equipment;

import android.view.View;

import common.GameState;

class CloseListener implements View.OnClickListener {
	CloseListener(AutoBattleLayout parent)
	{
		this.parent = parent;
	}
	AutoBattleLayout parent;
	@Override
	public void onClick(View v) {
		GameState.tabsReloadRequested=true;
		parent.removeAllViews();
	}

}
