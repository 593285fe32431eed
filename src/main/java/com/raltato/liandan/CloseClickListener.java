package com.raltato.liandan;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final AlchemyView owner;

	CloseClickListener(AlchemyView paramAlchemshuView) {
		owner = paramAlchemshuView;
	}

	public void onClick(View paramView) {
		common.GameState.reloadRequested = true;
		owner.removeAllViews();
	}
}
