/*
 * Plays sound 9, stores action 4 in GameState.battleAction, then fires the menu's cancel button
 * click.
 */
package com.raltato.battle;

import android.view.View;

import common.GameState;

class Skill4ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill4ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		GameState.playSound(9, menu.context);
	  GameState.battleAction=4;
	  menu.cancelButton.performClick();
  }
}
