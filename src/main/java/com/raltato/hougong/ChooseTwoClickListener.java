/*
 * Forwards each click to the host BattleView as playCard(2); the sibling choose listeners differ
 * only in this index.
 */
package com.raltato.hougong;

import android.view.View;

class ChooseTwoClickListener implements View.OnClickListener {
	
	ChooseTwoClickListener(BattleView bview) {
		this.host = bview;
	}

	@Override
	public void onClick(View v) {
		host.playCard(2);
	}
	final BattleView host;

}
