package com.raltato.battle;

import android.view.View;

import common.Globals;

class Skill3ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill3ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		Globals.handleAction(8, menu.context);
	  Globals.attackType=3;
	  menu.cancelButton.performClick();
  }
}
