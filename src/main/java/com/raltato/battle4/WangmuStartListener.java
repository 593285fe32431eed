/*
 * Click handler that forwards to submitTribute on its TributeView owner.
 */
package com.raltato.battle4;

import android.view.View;

class WangmuStartListener implements View.OnClickListener {
	final TributeView owner;
	WangmuStartListener(TributeView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.submitTribute();
	}
}
