/*
 * On click, unchecks the normal and idle buttons of the owning setup view and sets its difficulty
 * to 1.
 */
package com.raltato;

import android.view.View;

class EasyDifficultyListener implements View.OnClickListener {
	final RoleSetupView owner;
	EasyDifficultyListener(RoleSetupView o) {
		owner = o;
	}

	public void onClick(View v) {
		owner.normalButton.setChecked(false);
		owner.idleButton.setChecked(false);
		owner.difficulty = 1;
	}
}
