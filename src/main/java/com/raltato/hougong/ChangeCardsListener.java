/*
 * Swap button handler; each click asks the view to redraw all four cards for a stamina cost.
 */
package com.raltato.hougong;

import android.view.View;

class ChangeCardsListener implements View.OnClickListener {
	final LoveBattleView owner;

	ChangeCardsListener(LoveBattleView v) {
		this.owner = v;
	}

	public void onClick(View v) {
		owner.redrawCards();
	}
}
