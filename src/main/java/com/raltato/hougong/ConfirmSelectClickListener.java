/*
 * Confirm button handler that passes the click to PairSelectView.confirmPair, which validates the
 * two picks and raises the action flags.
 */
package com.raltato.hougong;

import android.view.View;

class ConfirmSelectClickListener implements View.OnClickListener {

	ConfirmSelectClickListener(PairSelectView pview) {
		this.host = pview;
	}

	@Override
	public void onClick(View v) {
		host.confirmPair();
	}

	final PairSelectView host;

}
