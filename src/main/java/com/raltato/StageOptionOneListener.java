/*
 * Click handler that unchecks the owner's blade, staff and fist art buttons and sets attackPower
 * to 1, leaving the sword button alone.
 */
package com.raltato;

import android.view.View;

class StageOptionOneListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	StageOptionOneListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.bladeArtButton.setChecked(false);
		owner.staffArtButton.setChecked(false);
		owner.fistArtButton.setChecked(false);
		owner.attackPower=1;
	}
}
