/*
 * Spinner handler that stores the chosen officer's id in shared game state and asks the overlay to
 * re-add and refresh its treasure list.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.AdapterView;

class OfficerSelectListener implements AdapterView.OnItemSelectedListener
{
	final OverlayView owner;
    OfficerSelectListener(OverlayView owner)
    {
        this.owner = owner;
    }

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 maps to -100 and position 1 to 0, the two fixed entries loadOfficers adds
		// before the database rows.
		common.GameState.selectedOfficerId = owner.officerIds.get(position);
		owner.refreshList();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
