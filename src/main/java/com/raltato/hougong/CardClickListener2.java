/*
 * Click handler for the first card slot, which plays hand index 0 through selectCard.
 */
package com.raltato.hougong;

import android.view.View;

class CardClickListener2 implements View.OnClickListener {
	final LoveBattleView owner;

	CardClickListener2(LoveBattleView v) {
		this.owner = v;
	}

	public void onClick(View v) {
		owner.selectCard(0);
	}
}
