/*
 * Copies the concubine spinner's selected entry into TributeView2's concubineId, concubineName and
 * pickedConcubineId; the position indexes the view's parallel lists, so it relies on loadSpinners
 * building the adapter from those lists.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.AdapterView;

class ConcubineSelectListener implements AdapterView.OnItemSelectedListener {

	final TributeView2 tributeView;

	ConcubineSelectListener(TributeView2 tributeView) {
		this.tributeView = tributeView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Position 0 is the empty entry with id 0, which confirmTribute treats as no choice.
		tributeView.concubineId = tributeView.concubineIds
				.get(position);
		tributeView.concubineName = tributeView.concubineNames
				.get(position);
		tributeView.pickedConcubineId = tributeView.concubineId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
