package com.raltato.army;

import android.view.View;
import android.widget.AdapterView;

class PersonSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

	final OfficerSkillView view;

	PersonSelectedListener(OfficerSkillView view) {
		this.view = view;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view1, int i,
			long l) {
		view.selectedPersonId = view.personIds.get(i);
		view.selectedPersonName = view.personNames.get(i);
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
