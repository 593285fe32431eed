package com.raltato.battle;

import android.view.View;

import common.Globals;

class Skill4ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill4ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		Globals.handleAction(9, menu.context);
	  Globals.attackType=4;
	  menu.cancelButton.performClick();
  }
}
