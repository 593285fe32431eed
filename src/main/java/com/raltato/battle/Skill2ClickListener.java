package com.raltato.battle;

import android.view.View;

import common.Globals;

class Skill2ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill2ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		Globals.handleAction(7, menu.context);
	  Globals.attackType=2;
	  menu.cancelButton.performClick();
  }
}
