/*
 * Click handler that unchecks the owner's sword, staff and fist art buttons and sets attackPower
 * to 2, leaving the blade button alone.
 */
package com.raltato;

import android.view.View;

class StageOptionTwoListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	StageOptionTwoListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.swordArtButton.setChecked(false);
		owner.staffArtButton.setChecked(false);
		owner.fistArtButton.setChecked(false);
		owner.attackPower=2;
	}
}
