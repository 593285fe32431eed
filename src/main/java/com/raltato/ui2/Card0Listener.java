/*
 * Click handler for the first card slot; it plays slot 0 through selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class Card0Listener implements View.OnClickListener {
	final BattleView2 battle;
	Card0Listener(BattleView2 battle)
	{
		this.battle=battle;
	}
	
	@Override
	public void onClick(View v) {
		battle.selectCard(0);
	}
}
