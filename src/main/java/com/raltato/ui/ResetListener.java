/*
 * Forwards a click to showRank on the MenuLayout passed in at construction.
 */
package com.raltato.ui;

import android.view.View;

class ResetListener implements View.OnClickListener{

	private final MenuLayout battle;
	ResetListener(MenuLayout battle){
		this.battle = battle;
	}
	@Override
	public void onClick(View v) {
		battle.showRank();
	}
	
}
