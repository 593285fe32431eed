/*
 * Plays sound 6, stores action 1 in GameState.battleAction, then fires the menu's cancel button
 * click.
 */
package com.raltato.battle;

import android.view.View;

import common.GameState;

class Skill1ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill1ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		GameState.playSound(6, menu.context);
	  GameState.battleAction=1;
	  menu.cancelButton.performClick();
  }
}
