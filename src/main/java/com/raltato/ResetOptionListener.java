/*
 * Click handler that unchecks the owner's female button and sets its sex field to 0.
 */
package com.raltato;

import android.view.View;

class ResetOptionListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	ResetOptionListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.femaleButton.setChecked(false);
		owner.sex=0;
	}
}
