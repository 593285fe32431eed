/*
 * Click handler that unchecks the owner's blade, sword and fist art buttons and sets attackPower
 * to 3, leaving the staff button alone.
 */
package com.raltato;

import android.view.View;

class StageOptionThreeListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	StageOptionThreeListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.bladeArtButton.setChecked(false);
		owner.swordArtButton.setChecked(false);
		owner.fistArtButton.setChecked(false);
		owner.attackPower=3;
	}
}
