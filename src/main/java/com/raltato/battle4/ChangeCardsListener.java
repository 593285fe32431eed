/*
 * Click handler for the change-cards button; asks the battle view to redeal all four cards.
 */
package com.raltato.battle4;

import android.view.View;

class ChangeCardsListener implements View.OnClickListener {
	final BattleView battle;

	ChangeCardsListener(BattleView battle) {
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		battle.changeCards();
	}
}
