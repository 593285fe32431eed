package com.raltato.emperor;

import android.view.View;

/**
 * Button listener that forwards a tap to the menu's demon-king challenge.
 */
class ChallengeDemonKingClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	ChallengeDemonKingClick(EmperorMenuView emperormenuview) {
		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(View view) {

		menuView.challengeDemonKing();
	}
}
