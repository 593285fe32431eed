/*
 * Click handler that has the game view show a message dialog, built on a fresh AlertDialog.Builder
 * for its context, with two texts from GameState.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExitConfirmListener implements View.OnClickListener {
	
	final GirlGameView activity;
	
	ExitConfirmListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMessageDialog("你确认退出做爱吗？", GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(activity.context));
	}
	
}
