/*
 * Click handler for card slot 2; starts playing that card in the battle view.
 */
package com.raltato.battle4;

import android.view.View;

class CardSlot2Listener implements View.OnClickListener {
	final BattleView battle;

	CardSlot2Listener(BattleView battle) {
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		battle.playCard(2);
	}
}
