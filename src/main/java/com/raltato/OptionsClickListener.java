/*
 * Click handler that has the owning menu show its save and load panel through showSaveLoadPanel.
 */
package com.raltato;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {

	final MainMenuLayout owner;

	OptionsClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.showSaveLoadPanel();
	}
}
