/*
 * A click selects card 2 in PostureBattleView; sibling listeners pick 0, 1 and 3.
 */
package com.raltato.hougong;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
	final PostureBattleView owner;

	ModeTwoClickListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.selectCard(2);
	}
}
