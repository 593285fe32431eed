/*
 * Click handler that asks its BattleView to show a confirmation popup about leaving the scene.
 * GameState texts -1 and -2 serve as the two button labels.
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ExitConfirmListener implements OnClickListener {
  final BattleView panel;
  ExitConfirmListener(BattleView battleView) {panel = battleView;}
	public void onClick(View view) {
	    panel.showConfirmPopup(
	    		"你确认退出做爱吗？",
	    		GameState.getText(-1), 
	    		GameState.getText(-2),
	    		new android.app.AlertDialog.Builder(panel.c));
	}	
}
