/*
 * Click handler for the third card slot; it plays slot 2 through selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class Card2Listener implements View.OnClickListener {
	final BattleView2 battle;
	Card2Listener(BattleView2 battle){
		this.battle=battle;
	}
	
	@Override
	public void onClick(View v) {
		battle.selectCard(2);
	}
}
