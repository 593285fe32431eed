/*
 * Click handler that tells the held BattleView3 to select card 3 on each tap, whatever the view.
 */
package com.raltato.ui;

import android.view.View;

class MenuTab3ClickListener implements View.OnClickListener{
	private final BattleView3 battle;

	MenuTab3ClickListener(BattleView3 battle){
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		battle.selectCard(3);
	}
}
