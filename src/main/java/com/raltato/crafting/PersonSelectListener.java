/*
 * Copies the person id at the spinner position from owner.personIds into
 * GameState.selectedPersonId, then refreshes the equipment list for that person.
 */
package com.raltato.crafting;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class PersonSelectListener implements AdapterView.OnItemSelectedListener{
	final PersonSelectLayout owner;
	PersonSelectListener(PersonSelectLayout owner){
		this.owner=owner;
	}
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		GameState.selectedPersonId=owner.personIds.get(position);
		owner.refreshItemList();
	}
	public void onNothingSelected(AdapterView<?> parent) {}
}
