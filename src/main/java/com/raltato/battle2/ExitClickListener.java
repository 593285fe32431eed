/*
 * Listener for the exit button: shows a full-screen confirmation popup whose two button labels
 * come from GameState.getText(-1) and getText(-2).
 */
package com.raltato.battle2;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ExitClickListener implements OnClickListener
{

	final BattleView view;

	ExitClickListener(BattleView view)
	{
		this.view = view;
	}

	public void onClick(View v)
	{
		view.showConfirmPopup("你确认退出做爱吗？", GameState.getText(-1), GameState
				.getText(-2), new Builder(view.context));
	}
}
