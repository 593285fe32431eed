/*
 * On click, unchecks the owning setup view's male button and sets its sex to 1.
 */
package com.raltato;

import android.view.View;

class FemaleSelectListener implements View.OnClickListener {
	final RoleSetupView owner;
	FemaleSelectListener(RoleSetupView o) {
		owner = o;
	}
	public void onClick(View v) {
		owner.maleButton.setChecked(false);
		owner.sex = 1;
	}
}
