package com.raltato.liandan;

import android.view.View;

class CraftClickListener implements View.OnClickListener {
	final AlchemyView owner;

	CraftClickListener(AlchemyView paramAlchemyView) {
		owner = paramAlchemyView;
	}

	public void onClick(View paramView) {
		owner.craftLotus();
	}
}
