/*
 * Copies the chosen repayment row into LoanAmountView and the shared GameState selection; choosing
 * row 0 sets an empty label and amount 0, which confirmRepay treats as no amount chosen.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.AdapterView;

// 处理还贷数额的选择事件
class LoanAmountItemListener implements AdapterView.OnItemSelectedListener {
	final LoanAmountView owner;

	LoanAmountItemListener(LoanAmountView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position, long mid) {
		owner.selectedAmount=owner.ids.get(position);
		owner.selectedLabel=owner.labels.get(position);
		owner.selectedText=owner.selectedAmount+"";
		common.GameState.selectedLabel=owner.selectedLabel;
		common.GameState.selectedValue=owner.selectedAmount;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
