/*
 * Closes the confirmation popup built by LoanListView2.showDialog without changing any loan or
 * money.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

class LoanCancelListener implements View.OnClickListener {
	final LoanListView2 owner;
	private final PopupWindow pop;

	LoanCancelListener(LoanListView2 owner, PopupWindow pop) {
		this.owner = owner;
		this.pop = pop;
	}

	@Override
	public void onClick(View v) {
		pop.dismiss();
	}
}
