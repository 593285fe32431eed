/*
 * Click handler for the craft button that only forwards to AlchemyView.craftLotus.
 */
package com.raltato.liandan;

import android.view.View;

class CraftClickListener implements View.OnClickListener {
	final AlchemyView owner;

	CraftClickListener(AlchemyView alchemyView) {
		owner = alchemyView;
	}

	public void onClick(View v) {
		owner.craftLotus();
	}
}
