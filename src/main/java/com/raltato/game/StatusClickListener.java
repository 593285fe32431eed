/*
 * Click handler that keeps one MainLayout and asks it to show its item panel on every click.
 */
package com.raltato.game;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

	final MainLayout layout;

	StatusClickListener(MainLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.showItemPanel();

	}
}
