/*
 * Exit-button handler that asks BattleView2 for its confirmation popup, with button labels from
 * GameState.getText(-1) and getText(-2). The battle ends only if that popup is confirmed.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

 class ExitConfirmListener implements View.OnClickListener 
 {
	final BattleView2 battle;
	ExitConfirmListener(BattleView2 battle)
	{
		this.battle=battle;
	}
	public void onClick(View v)
	{
		this.battle.showPopupDialog("你确认退出做爱吗？",
							                    GameState.getText(-1),
							                    GameState.getText(-2),
							                    new AlertDialog.Builder(this.battle.context));
	}
 }
