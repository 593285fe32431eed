/*
 * Leaves the children menu: it raises GameState.homeRefreshRequired and removes every view from
 * the MainMenuView; a later showMenu rebuilds it.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class ResetClickListener implements View.OnClickListener {
	final MainMenuView owner;
	ResetClickListener(MainMenuView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		GameState.homeRefreshRequired=true;
		owner.removeAllViews();
	}

}
