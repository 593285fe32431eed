/*
 * Handles the count button; it shows the dialog with the child totals from
 * MainMenuView.showChildCount.
 */
package com.raltato.dice;

import android.view.View;

class StatsClickListener implements View.OnClickListener {
	final MainMenuView owner;
	StatsClickListener(MainMenuView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.showChildCount();
	}

}
