/*
 * Click handler that unchecks the owner's shield soldier and archer buttons and sets its armyType
 * field to 6.
 */
package com.raltato;

import android.view.View;

class StableStyleListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	StableStyleListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.shieldSoldierButton.setChecked(false);
		owner.archerButton.setChecked(false);
		owner.armyType=6;
	}
}
