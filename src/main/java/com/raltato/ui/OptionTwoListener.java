/*
 * Plays the battle view's card in slot 2 when its button is clicked.
 */
package com.raltato.ui;

import android.view.View;

class OptionTwoListener implements View.OnClickListener {
	final BattleView2 view;

	OptionTwoListener(BattleView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view. playCard(2);
	}

}
