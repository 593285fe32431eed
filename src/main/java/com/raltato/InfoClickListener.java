/*
 * Click handler that opens the website through the owning menu, like the choice popup's yes button
 * but without a popup.
 */
package com.raltato;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

	final MainMenuLayout owner;

	InfoClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openWebsite();
	}
}
