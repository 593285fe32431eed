/*
 * Click handler that tells the BattleView3 it holds to select card 2 on each tap.
 */
package com.raltato.ui;

import android.view.View;

class MenuTab2ClickListener implements View.OnClickListener{
	private final BattleView3 battle;

	MenuTab2ClickListener(BattleView3 battle){
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		battle.selectCard(2);
	}
}
