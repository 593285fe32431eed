/*
 * Click handler that asks the menu layout to show its note.
 */
package com.raltato.ui;

import android.view.View;

class ViewRefreshListener implements View.OnClickListener {

	final MenuLayout owner;

	ViewRefreshListener(MenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showNote();
	}
}
