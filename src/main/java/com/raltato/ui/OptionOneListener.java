/*
 * Plays the battle view's card in slot 1 when its button is clicked.
 */
package com.raltato.ui;

import android.view.View;

class OptionOneListener implements View.OnClickListener {
	final BattleView2 view;

	OptionOneListener(BattleView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view. playCard(1);
	}

}
