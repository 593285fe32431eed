/*
 * Binds one row of PersonListAdapter: on click it records the row's person id in
 * GameState.selectedPersonId and asks the owning PersonListView to confirm recruiting that person
 * by name.
 */
package com.raltato.army;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class PersonItemClickListener implements OnClickListener {
	final PersonListAdapter owner;
	PersonItemClickListener(PersonListAdapter owner,  int id,
			String personName) {
		this.owner = owner;
		this.id = id;
		this.personName = personName;
	}
	private final int id;
	private final String personName;
	public void onClick(View view) {
		GameState.selectedPersonId =id;
		owner.owner.confirmRecruit(personName);
	}
	
}
