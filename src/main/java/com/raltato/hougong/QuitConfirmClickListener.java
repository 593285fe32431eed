/*
 * A click asks through PostureBattleView's popup whether to quit. The two button labels come from
 * GameState.getText(-1) and getText(-2).
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitConfirmClickListener implements View.OnClickListener {
	final PostureBattleView owner;

	QuitConfirmClickListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.showPopup("你确认退出做爱吗？", GameState.getText(-1), GameState.getText(-2),
				new AlertDialog.Builder(owner.context));
	}
}
