/*
 * Copies the person id at the spinner position from owner.personIds into
 * GameState.selectedPersonId, then reloads the officer panel's item list for that person.
 */
package com.raltato.crafting;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class OfficerSelectListener implements AdapterView.OnItemSelectedListener{
	final OfficerSelectLayout owner;
	OfficerSelectListener(OfficerSelectLayout owner){
		this.owner=owner;
	}
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		GameState.selectedPersonId=owner.personIds.get(position);
		owner.refreshList();
	}
	public void onNothingSelected(AdapterView<?> parent) {}
}
