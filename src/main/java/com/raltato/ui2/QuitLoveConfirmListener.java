/*
 * Click handler that has the host GameView2 ask the player to confirm quitting love mode. The two
 * button labels come from GameState texts -1 and -2.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitLoveConfirmListener implements View.OnClickListener {
	final GameView2 host;

	QuitLoveConfirmListener(GameView2 host)
	{
		this.host=host;
	}
	
	@Override
	public void onClick(View v) {
		host.showPopup("你确认退出做爱吗？", GameState.getText(-1),
				GameState.getText(-2),new AlertDialog.Builder(host.context));		
	}

}
