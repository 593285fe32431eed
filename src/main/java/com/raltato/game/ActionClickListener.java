/*
 * Click handler that keeps one MainLayout and asks it to show its team panel on every click.
 */
package com.raltato.game;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final MainLayout layout;

	ActionClickListener(MainLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.showTeamPanel();

	}
}
