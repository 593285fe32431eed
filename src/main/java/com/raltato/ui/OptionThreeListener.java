/*
 * Plays the battle view's card in slot 3 when its button is clicked.
 */
package com.raltato.ui;

import android.view.View;

class OptionThreeListener implements View.OnClickListener {
	final BattleView2 view;

	OptionThreeListener(BattleView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view. playCard(3);
	}

}
