/*
 * Forwards each click to the host BattleView as playCard(3); the sibling choose listeners differ
 * only in this index.
 */
package com.raltato.hougong;

import android.view.View;

class ChooseThreeClickListener implements View.OnClickListener {

	
	ChooseThreeClickListener(BattleView bview) {
		this.host = bview;
	}

	@Override
	public void onClick(View v) {
		host.playCard(3);

	}

	final BattleView host;
}
