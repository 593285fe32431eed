/*
 * Click handler that keeps one MainLayout and asks it to show its tech panel on every click.
 */
package com.raltato.game;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final MainLayout layout;

	ItemClickListener(MainLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.showTechPanel();

	}
}
