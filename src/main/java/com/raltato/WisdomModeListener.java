/*
 * Click handler for a difficulty choice that unchecks the easy and normal buttons and sets the
 * owner's difficulty to 3.
 */
package com.raltato;

import android.view.View;

class WisdomModeListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	WisdomModeListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.easyButton.setChecked(false);
		owner.normalButton.setChecked(false);
		owner.difficulty=3;
	}
}
