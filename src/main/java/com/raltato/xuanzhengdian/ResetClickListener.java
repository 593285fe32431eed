/*
 * Passes the click straight to OfficerLayout.dismissOfficer, which does the work.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final OfficerLayout layout;

	ResetClickListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		layout.dismissOfficer();

	}
}
