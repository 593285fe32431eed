/*
 * Click handler that unchecks the owner's wisdom, charm and brave type buttons and records
 * skillType 3, leaving the steady button alone.
 */
package com.raltato;

import android.view.View;

class SexOptionThreeListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	SexOptionThreeListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.wisdomTypeButton.setChecked(false);
		owner.charmTypeButton.setChecked(false);
		owner.braveTypeButton.setChecked(false);
		owner.skillType=3;
	}
}
