package com.raltato.liandan;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final AlchemyView owner;

	CloseClickListener(AlchemyView paramAlchemshuView) {
		owner = paramAlchemshuView;
	}

	public void onClick(View paramView) {
		// the city (ui.MainView) shows its menu again, the hall reloads
		if (owner.getParent() instanceof com.raltato.ui.MainView) common.GameState.needsQuietRefresh = true;
		else common.GameState.reloadRequested = true;
		owner.removeAllViews();
	}
}
