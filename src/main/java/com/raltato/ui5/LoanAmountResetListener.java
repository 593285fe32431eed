/*
 * On click, sets GameState.refreshNeeded and detaches every child of the owning LoanAmountView.
 */
package com.raltato.ui5;

import android.view.View;

class LoanAmountResetListener implements View.OnClickListener {
	final LoanAmountView owner;

	LoanAmountResetListener(LoanAmountView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		common.GameState.refreshNeeded=true;
		owner.removeAllViews();
	}
}
