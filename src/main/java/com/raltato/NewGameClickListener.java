/*
 * Click handler that asks the owner to show a new-game confirmation popup, passing the message,
 * GameState texts for keys -1 and -2, and a new dialog builder.
 */
package com.raltato;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class NewGameClickListener implements View.OnClickListener {
	
	final MainMenuLayout owner;
	
	NewGameClickListener(MainMenuLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.showConfirmPopup("你确定开始新游戏？\n需要重新认证正版序列号。",
	                 GameState.getText(-1), GameState.getText(-2),
	                 new AlertDialog.Builder(owner.context));
	}
}
