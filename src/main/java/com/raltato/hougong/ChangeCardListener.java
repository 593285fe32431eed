/*
 * Forwards a click on the swap button to the battle's changeCards.
 */
package com.raltato.hougong;

import android.view.View;

class ChangeCardListener implements View.OnClickListener {
	final BattleView battle;

	ChangeCardListener(final BattleView battleView) {
		battle = battleView;
	}
	
	@Override
	public void onClick(View view) {
		battle.changeCards();
		
	}

}
