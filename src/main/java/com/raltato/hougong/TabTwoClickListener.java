/*
 * A click selects card 2 in LoveBattleView; sibling tabs pick 1 and 3.
 */
package com.raltato.hougong;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final LoveBattleView owner;

	TabTwoClickListener(LoveBattleView v) {
		this.owner = v;
	}

	public void onClick(View v) {
		owner.selectCard(2);
	}
}
