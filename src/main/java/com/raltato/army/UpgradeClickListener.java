/*
 * Upgrade button handler; it runs OfficerSkillView.upgradeSkill.
 */
package com.raltato.army;

import android.view.View;

class UpgradeClickListener implements android.view.View.OnClickListener {

	final OfficerSkillView view;

	UpgradeClickListener(OfficerSkillView view) {
		this.view = view;
	}

	public void onClick(View view) {
		this.view.upgradeSkill();
	}
}
