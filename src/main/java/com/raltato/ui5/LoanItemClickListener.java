/*
 * Stores the clicked loan's id as text in GameState.selectedItemId, which repay later uses, then
 * asks the list to confirm repaying that province.
 */
package com.raltato.ui5;

import android.view.View;

class LoanItemClickListener implements View.OnClickListener {
	final LoanAdapter2 owner;
	private final int idStr;
	private final String nameStr;

	LoanItemClickListener(LoanAdapter2 owner, int idStr, String nameStr) {
		this.owner = owner;
		this.idStr = idStr;
		this.nameStr = nameStr;
	}

	@Override
	public void onClick(View v) {
		common.GameState.selectedItemId=idStr+"";
		owner.owner.confirmRepay(nameStr);
	}
}
