/*
 * Click handler that unchecks the owner's wisdom, brave and steady type buttons and records
 * skillType 2, leaving the charm button alone.
 */
package com.raltato;

import android.view.View;

class SexOptionTwoListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	SexOptionTwoListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.wisdomTypeButton.setChecked(false);
		owner.braveTypeButton.setChecked(false);
		owner.steadyTypeButton.setChecked(false);
		owner.skillType=2;
	}
}
