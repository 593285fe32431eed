/*
 * Click handler for DetailPanel's close button; each click calls the panel's returnToMenu.
 */
package com.raltato.game;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {

	final DetailPanel panel;

	ReturnClickListener(DetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.returnToMenu();
	}
}
