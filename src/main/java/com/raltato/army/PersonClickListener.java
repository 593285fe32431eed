/*
 * Binds one row of PersonItemAdapter: on click it stores the row's person id in
 * GameState.selectedPersonId, then calls the owning ArmyUpgradeList's requestUpgrade with that
 * row's name.
 */
package com.raltato.army;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class PersonClickListener implements OnClickListener {
	final PersonItemAdapter owner;
	PersonClickListener(PersonItemAdapter owner,  int id, String personName) {
		this.owner = owner;
		this.id = id;
		this.personName = personName;
	}
	private final int id;
	private final String personName;
			public void onClick(View view) {
				GameState.selectedPersonId =id;
		owner.owner.requestUpgrade(personName);
	}
}
