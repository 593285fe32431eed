/*
 * Plays the battle view's card in slot 0 when its button is clicked.
 */
package com.raltato.ui;

import android.view.View;

class OptionZeroListener implements View.OnClickListener {
	final BattleView2 view;

	OptionZeroListener(BattleView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view. playCard(0);
	}

}
