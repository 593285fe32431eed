package com.raltato.crafting;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class PersonSelectListener implements AdapterView.OnItemSelectedListener{
	final PersonSelectLayout owner;
	PersonSelectListener(PersonSelectLayout owner){
		this.owner=owner;
	}
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		GameState.selectedPersonId=owner.personIds.get(arg2);
		owner.refreshItemList();
	}
	public void onNothingSelected(AdapterView<?> arg0) {}
}
