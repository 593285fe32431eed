/*
 * Click handler that unchecks the owner's spear soldier and shield soldier buttons and sets its
 * armyType field to 7.
 */
package com.raltato;

import android.view.View;

class TolerantStyleListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	TolerantStyleListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.spearSoldierButton.setChecked(false);
		owner.shieldSoldierButton.setChecked(false);
		owner.armyType=7;
	}
}
