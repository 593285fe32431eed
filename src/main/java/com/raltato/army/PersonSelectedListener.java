/*
 * Copies the id and name at the chosen spinner position from OfficerSkillView's parallel lists.
 * loadPersons fills those lists in the same order as the adapter.
 */
package com.raltato.army;

import android.view.View;
import android.widget.AdapterView;

class PersonSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

	final OfficerSkillView view;

	PersonSelectedListener(OfficerSkillView view) {
		this.view = view;
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		view.selectedPersonId = view.personIds.get(position);
		view.selectedPersonName = view.personNames.get(position);
	}

	/**
	 * When nothing is selected, the previous selection stays in the fields.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
