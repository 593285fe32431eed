/*
 * On click, unchecks the wisdom, charm and steady type buttons of the owning setup view and sets
 * its skillType to 0.
 */
package com.raltato;

import android.view.View;

class ResetSkillListener implements View.OnClickListener {
	final RoleSetupView owner;
	ResetSkillListener(RoleSetupView o) {
		owner = o;
	}
	public void onClick(View v) {
		owner.wisdomTypeButton.setChecked(false);
		owner.charmTypeButton.setChecked(false);
		owner.steadyTypeButton.setChecked(false);
		owner.skillType = 0;
	}
}
