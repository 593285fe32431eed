/*
 * A click selects card 1 in PostureBattleView; sibling listeners pick 0, 2 and 3.
 */
package com.raltato.hougong;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
	final PostureBattleView owner;

	ModeOneClickListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.selectCard(1);
	}
}
