/*
 * Copies the chosen spinner row of a ChildPickView into that view's selection fields and into the
 * shared GameState selection, so other code reads the same id and label.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.AdapterView;

class ChildPickItemListener implements AdapterView.OnItemSelectedListener {
	final ChildPickView owner;

	ChildPickItemListener(ChildPickView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view,
			int position, long mid) {
		owner.selectedId=owner.ids.get(position);
		owner.selectedName=owner.names.get(position);
		owner.selectedIdText=owner.selectedId+"";
		common.GameState.selectedLabel=owner.selectedName;
		common.GameState.selectedValue=owner.selectedId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
