/*
 * Dispatches battle messages on the handler's looper thread: 1 moves the heart, 2 scores the turn
 * and 3 replaces the played card; other codes do nothing.
 */
package com.raltato.ui;

import android.os.Handler;
import android.os.Message;

class GameHandler extends Handler{
	private final BattleView3 battle;
	GameHandler(BattleView3 battle){
		this.battle = battle;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			battle.bringHandToFront();
			break;
		case 2:
			battle.finishTurn();
			break;
		case 3:
			battle.replaceCard();
			break;
		}
		super.handleMessage(msg);
	}
}
