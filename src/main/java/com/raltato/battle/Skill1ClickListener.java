package com.raltato.battle;

import android.view.View;

import common.Globals;

class Skill1ClickListener implements View.OnClickListener {

	final ActionMenu menu;

	Skill1ClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
		Globals.handleAction(6, menu.context);
	  Globals.attackType=1;
	  menu.cancelButton.performClick();
  }
}
