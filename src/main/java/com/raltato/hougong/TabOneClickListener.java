/*
 * A click selects card 1 in LoveBattleView; sibling tabs pick 2 and 3.
 */
package com.raltato.hougong;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final LoveBattleView owner;

	TabOneClickListener(LoveBattleView v) {
		this.owner = v;
	}

	public void onClick(View v) {
		owner.selectCard(1);
	}
}
