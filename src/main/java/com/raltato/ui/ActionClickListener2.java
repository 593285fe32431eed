/*
 * Forwards a click on its view to changeCards on the battle view it was built with.
 */
package com.raltato.ui;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
	final BattleView2 view;

	ActionClickListener2(BattleView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view. changeCards();
	}

}
