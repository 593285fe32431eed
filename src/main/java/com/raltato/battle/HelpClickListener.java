/*
 * Shows a one-button message describing the damage rules of the four attack options, using the
 * menu's context for the dialog.
 */
package com.raltato.battle;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class HelpClickListener implements View.OnClickListener {

	final ActionMenu menu;

	HelpClickListener (ActionMenu battleunit) {
		menu = battleunit;
	}

	@Override
  public void onClick(View view) {
	  GameState.showMessage("普通攻击是随机0%到300%伤害\n旋风攻击周围敌人75%伤害\n自残攻击2倍伤害，减当前25%体力\n自杀攻击5倍伤害，体力变0",
	  		"确定", new AlertDialog.Builder(menu.context), menu.context);
  }
}
