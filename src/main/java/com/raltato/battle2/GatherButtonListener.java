/*
 * Passes a click on the gather button to SummonView.gather, which holds all of the logic.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class GatherButtonListener implements OnClickListener {
	GatherButtonListener(SummonView owner) {
		this.owner = owner;
	}

	final SummonView owner; 
	public void onClick(View v) {
		owner.gather();
	}
}
