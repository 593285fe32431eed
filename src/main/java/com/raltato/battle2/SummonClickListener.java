/*
 * Passes a click straight to the owning BattlePanel's collect method and keeps no state of its
 * own.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class SummonClickListener implements OnClickListener {
	SummonClickListener(BattlePanel owner) {
		this.owner = owner;
	}

	final BattlePanel owner; 
	@Override
	public void onClick(View v) {
		owner.collect();
	}
}
