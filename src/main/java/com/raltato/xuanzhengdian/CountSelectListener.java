/*
 * Copies the spinner entry at the chosen index into RecruitView's selection fields and sets
 * selectedAmount to the count times 5,000,000. Index 3 gives 15,000,000, and index 0 gives 0,
 * which recruit rejects. Clearing the selection changes nothing.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.AdapterView;

class CountSelectListener implements AdapterView.OnItemSelectedListener {

	final RecruitView recruitView;

	CountSelectListener(RecruitView recruitView) {
		this.recruitView = recruitView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int index, long id) {
		
		recruitView.selectedCount = recruitView.countValues.get(index);
		recruitView.selectedLabel = recruitView.countLabels.get(index);
		recruitView.selectedText = recruitView.selectedCount + "";
		recruitView.selectedAmount = recruitView.selectedCount * 5000000;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
