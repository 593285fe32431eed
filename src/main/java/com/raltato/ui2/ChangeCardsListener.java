/*
 * Click handler for the swap button; it forwards to changeCards, which checks and deducts the
 * stamina itself.
 */
package com.raltato.ui2;

import android.view.View;

class ChangeCardsListener implements View.OnClickListener {
	final BattleView2 battle;
	ChangeCardsListener(BattleView2 battle)
	{
		this.battle=battle;
	}
	
	@Override
	public void onClick(View v) {
		battle.changeCards();
	}
}
