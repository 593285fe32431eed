/*
 * Copies the spinner's chosen position into the owning ModifierView: the id and label at that
 * index of its parallel lists, and the id again as selectedOption, which applyOption reads.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class OptionSelectListener implements OnItemSelectedListener {

	private final ModifierView owner;

	OptionSelectListener(ModifierView modifierView) {
		owner = modifierView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		owner.selectedId = owner.optionIds.get(position);
		owner.selectedText = owner.optionLabels.get(position);
		owner.selectedOption = owner.selectedId;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
