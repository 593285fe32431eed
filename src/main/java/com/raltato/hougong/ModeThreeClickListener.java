/*
 * A click selects card 3 in PostureBattleView; sibling listeners pick 0, 1 and 2.
 */
package com.raltato.hougong;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {
	final PostureBattleView owner;

	ModeThreeClickListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.selectCard(3);
	}
}
