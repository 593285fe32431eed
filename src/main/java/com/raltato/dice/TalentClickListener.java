/*
 * Sets GameState.childFilter to checkKey()*2, the value that loadChildren tests, then rebuilds the
 * menu so the gallery reloads with that filter.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class TalentClickListener implements View.OnClickListener {
	final MainMenuView owner;
	TalentClickListener(MainMenuView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		GameState.childFilter=GameState.checkKey()*2;
		owner.showMenu();
	}

}
