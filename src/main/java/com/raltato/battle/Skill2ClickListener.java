/*
 * Plays sound 7, stores action 2 in GameState.battleAction, then fires the menu's cancel button
 * click.
 */
package com.raltato.battle;

import android.view.View;

import common.GameState;

class Skill2ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill2ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		GameState.playSound(7, menu.context);
	  GameState.battleAction=2;
	  menu.cancelButton.performClick();
  }
}
