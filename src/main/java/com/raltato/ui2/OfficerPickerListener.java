/*
 * Copies the id and name at the spinner position into the picker and publishes the id to
 * GameState.selectedOfficerId, where marry reads it; position 0 publishes 0, the no-selection
 * value.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class OfficerPickerListener implements AdapterView.OnItemSelectedListener {
	final OfficerPicker picker;

	OfficerPickerListener(OfficerPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		picker.selectedId = picker.ids.get(position);
		picker.selectedName = picker.names.get(position);
		GameState.selectedOfficerId = picker.selectedId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
