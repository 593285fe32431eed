/*
 * Forwards each click to the host BattleView as playCard(1); the Zero, Two and Three listeners
 * pass 0, 2 and 3.
 */
package com.raltato.hougong;

import android.view.View;

class ChooseOneClickListener implements View.OnClickListener {

	
	ChooseOneClickListener(BattleView bview) {
		this.host = bview;
	}

	@Override
	public void onClick(View v) {
		host.playCard(1);

	}
	
	final BattleView host;
}
