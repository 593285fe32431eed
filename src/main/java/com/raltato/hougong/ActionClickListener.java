/*
 * A click on the bound view tells PostureBattleView to swap its cards.
 */
package com.raltato.hougong;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final PostureBattleView owner;

	ActionClickListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.swapCards();
	}
}
