/*
 * Click handler that unchecks the owner's brave, charm and steady type buttons and records
 * skillType 1, leaving the wisdom button alone.
 */
package com.raltato;

import android.view.View;

class SexOptionOneListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	SexOptionOneListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.braveTypeButton.setChecked(false);
		owner.charmTypeButton.setChecked(false);
		owner.steadyTypeButton.setChecked(false);
		owner.skillType=1;
	}
}
