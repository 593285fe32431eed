/*
 * Click handler that unchecks the owner's sword, staff and blade art buttons and sets attackPower
 * to 4, leaving the fist button alone.
 */
package com.raltato;

import android.view.View;

class StageOptionFourListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	StageOptionFourListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.swordArtButton.setChecked(false);
		owner.staffArtButton.setChecked(false);
		owner.bladeArtButton.setChecked(false);
		owner.attackPower=4;
	}
}
