/*
 * Forwards clicks on the first card button to selectCard(0), which starts a turn.
 */
package com.raltato.ui;

import android.view.View;

class Card0Listener implements View.OnClickListener{
	private final BattleView3 battle;
	Card0Listener(BattleView3 battle){
		this.battle = battle;
	}
	@Override
	public void onClick(View v) {
		battle.selectCard(0);
	}
}
