/*
 * A click selects card 3 in LoveBattleView; sibling tabs pick 1 and 2.
 */
package com.raltato.hougong;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {
	final LoveBattleView owner;

	TabThreeClickListener(LoveBattleView v) {
		this.owner = v;
	}

	public void onClick(View v) {
		owner.selectCard(3);
	}
}
