/*
 * Quit button in a battle: asks the host BattleView to show a confirmation dialog, with both
 * button labels taken from getText(-1) and getText(-2).
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

class QuitClickListener implements View.OnClickListener {

	
	QuitClickListener(BattleView bview) {
		this.host = bview;
	}

	@Override
	public void onClick(View v) {
		host.showDialog("你确认退出做爱吗？", common.GameState.getText(-1),
				common.GameState.getText(-2), new AlertDialog.Builder(host.context));
	}
	final BattleView host;
}
