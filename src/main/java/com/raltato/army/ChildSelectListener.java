/*
 * Copies the dropdown position chosen in ChildSelectLayout into that layout's selection fields and
 * into GameState, using index i into the owner's parallel ids and names lists, so position 0
 * yields id 0 and an empty name.
 */
package com.raltato.army;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import common.GameState;

class ChildSelectListener implements OnItemSelectedListener {
	final ChildSelectLayout owner;

	ChildSelectListener(ChildSelectLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
		owner.selectedId = owner.ids.get(i);
		owner.selectedName = owner.names.get(i);
		owner.selectedIdText = owner.selectedId + "";
		GameState.selectedName = owner.selectedName;
		GameState.selectedChildId = owner.selectedId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
