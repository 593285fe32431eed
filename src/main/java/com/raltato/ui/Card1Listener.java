/*
 * Forwards clicks on the second card button to selectCard(1), which starts a turn.
 */
package com.raltato.ui;

import android.view.View;

class Card1Listener implements View.OnClickListener{
	private final BattleView3 battle;
	Card1Listener(BattleView3 battle){
		this.battle = battle;
	}
	@Override
	public void onClick(View v) {
		battle.selectCard(1);
	}
}
