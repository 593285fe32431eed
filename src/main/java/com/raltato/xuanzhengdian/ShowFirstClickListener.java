/*
 * Reloads the layout's officers by calling loadOfficers with the argument 1.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

/** 以参数1重新加载官员 */
class ShowFirstClickListener implements View.OnClickListener {
	final OfficerLayout layout;

	ShowFirstClickListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		layout.loadOfficers(1);
	}
}
