/*
 * Forwards each click to the host BattleView as playCard(0); the sibling choose listeners differ
 * only in this index.
 */
package com.raltato.hougong;

import android.view.View;

class ChooseZeroClickListener implements View.OnClickListener {

	
	ChooseZeroClickListener(BattleView bview) {
		this.host = bview;
	}
	
	@Override
	public void onClick(View v) {
		host.playCard(0);
	}
	
	final BattleView host;
}
