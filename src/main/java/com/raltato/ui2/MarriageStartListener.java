/*
 * Click handler that closes its popup, sets a 1600 time limit and love mode in shared GameState,
 * then starts the host BattleView4's marriage sequence.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class MarriageStartListener implements View.OnClickListener {
	final BattleView4 host;
	private final PopupWindow popup;
	
	MarriageStartListener(BattleView4 host,PopupWindow window) {
		this.host=host;
		popup = window;
	}
	public void onClick(View v) {
		popup.dismiss();
		GameState.timeLimit=1600;
		GameState.loveMode = true; //表示做爱
		host.startMarriage();
	}
}
