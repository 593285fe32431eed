/*
 * Copies the emperor spinner's selected entry into TributeView2's emperorId, emperorName and
 * pickedEmperorId; the position indexes emperorIds and emperorNames, which loadSpinners builds in
 * the adapter's order.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.AdapterView;

class EmperorSelectListener implements AdapterView.OnItemSelectedListener {

	final TributeView2 tributeView;

	EmperorSelectListener(TributeView2 tributeView) {
		this.tributeView = tributeView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Position 0 is the empty entry with id 0, which confirmTribute treats as no choice.
		tributeView.emperorId = tributeView.emperorIds.get(position);
		tributeView.emperorName = tributeView.emperorNames.get(position);
		tributeView.pickedEmperorId = tributeView.emperorId;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
