/*
 * Handles clicks on the refine-all button by calling refineSuperPill directly, with no
 * confirmation dialog.
 */
package com.raltato.liandan;

import android.view.View;

class SuperPillListener implements View.OnClickListener {

	final AlchemyView2 owner;

	SuperPillListener(AlchemyView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refineSuperPill();
	}
}
