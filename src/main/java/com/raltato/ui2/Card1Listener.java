/*
 * Click handler for the second card slot; it plays slot 1 through selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class Card1Listener implements View.OnClickListener {
	final BattleView2 battle;
	Card1Listener(BattleView2 battle)
	{
		this.battle=battle;
	}
	
	@Override
	public void onClick(View v) {
		battle.selectCard(1);
	}
}
