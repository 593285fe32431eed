/*
 * Spinner selection handler that copies the chosen gem's id and name from the overlay's parallel
 * lists into the overlay's fields and into shared game state.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.AdapterView;

class GemSelectListener implements AdapterView.OnItemSelectedListener
{
	final OverlayView owner;
    GemSelectListener(OverlayView owner)
    {
        this.owner = owner;
    }

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes gemIds and gemNames together; position 0 is the blank entry with id 0
		// that loadGems always puts first.
		owner.gemId = owner.gemIds.get(position);
		owner.gemName = owner.gemNames.get(position);
		owner.gemIdText = owner.gemId+"";
		common.GameState.selectedName = owner.gemName;
		common.GameState.selectedId = owner.gemIdText;
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
