package com.raltato.crafting;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class OfficerSelectListener implements AdapterView.OnItemSelectedListener{
	final OfficerSelectLayout owner;
	OfficerSelectListener(OfficerSelectLayout owner){
		this.owner=owner;
	}
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		GameState.selectedPersonId=owner.personIds.get(arg2);
		owner.refreshList();
	}
	public void onNothingSelected(AdapterView<?> arg0) {}
}
