/*
 * Runs the timer's ticks on the thread that created the view: what 1 draws one highlight frame,
 * what 2 resolves the turn.
 */
package com.raltato.battle;

import android.os.Handler;
import android.os.Message;

class BattleHandler extends Handler {
	final BattleView outer;

	BattleHandler(BattleView outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			outer.highlightCurrent();
			break;
		case 2:
			outer.takeTurn();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
