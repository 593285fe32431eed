/*
 * Plays sound 8, stores action 3 in GameState.battleAction, then fires the menu's cancel button
 * click.
 */
package com.raltato.battle;

import android.view.View;

import common.GameState;

class Skill3ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill3ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		GameState.playSound(8, menu.context);
	  GameState.battleAction=3;
	  menu.cancelButton.performClick();
  }
}
