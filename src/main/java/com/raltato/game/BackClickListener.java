/*
 * Click handler bound to one EmperorPanel; each click calls its returnToMenu, which sets
 * GameState.needsSetup and removes the panel's children.
 */
package com.raltato.game;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final EmperorPanel panel;

	BackClickListener(EmperorPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.returnToMenu();
	}
}
