/*
 * Forwards clicks on the swap button to changeCards, which spends stamina to redraw the whole
 * hand.
 */
package com.raltato.ui;

import android.view.View;

class SwapListener implements View.OnClickListener{
	private final BattleView3 battle;
	SwapListener(BattleView3 battle){
		this.battle = battle;
	}
	@Override
	public void onClick(View v) {
		battle.changeCards();
	}
}
