/*
 * Click handler for the music button. The on/off state lives in the owning menu and is switched by
 * toggleMusic.
 */
package com.raltato;

import android.view.View;

class MusicButtonListener implements View.OnClickListener {

	final MainMenuLayout owner;

	MusicButtonListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.toggleMusic();
	}
}
