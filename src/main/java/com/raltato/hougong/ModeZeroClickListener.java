/*
 * A click selects card 0 in PostureBattleView; sibling listeners pick 1, 2 and 3.
 */
package com.raltato.hougong;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {
	final PostureBattleView owner;

	ModeZeroClickListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.selectCard(0);
	}
}
