/*
 * Click handler for a difficulty choice that unchecks the easy and idle buttons and sets the
 * owner's difficulty to 2.
 */
package com.raltato;

import android.view.View;

class HeroModeListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	HeroModeListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.easyButton.setChecked(false);
		owner.idleButton.setChecked(false);
		owner.difficulty=2;
	}
}
