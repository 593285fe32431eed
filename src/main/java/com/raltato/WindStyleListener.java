/*
 * Click handler that unchecks the owner's spear soldier and archer buttons and sets its armyType
 * field to 5.
 */
package com.raltato;

import android.view.View;

class WindStyleListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	WindStyleListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.spearSoldierButton.setChecked(false);
		owner.archerButton.setChecked(false);
		owner.armyType=5;
	}
}
