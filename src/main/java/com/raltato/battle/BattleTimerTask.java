/*
 * Every 100 ms while ticking is set, posts six highlight messages (tickCounter 0 to 5) to the
 * view's handler, then clears ticking and posts one message that resolves the turn.
 */
package com.raltato.battle;

import android.os.Message;

import java.util.TimerTask;

class BattleTimerTask extends TimerTask {
	final BattleView outer;

	BattleTimerTask(BattleView outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.ticking) {
			if (outer.tickCounter >= 6) {
				outer.ticking = false;
				outer.message = new Message();
				outer.message.what = 2;
				outer.handler.sendMessage(outer.message);
			} else {
				outer.message = new Message();
				outer.message.what = 1;
				outer.handler.sendMessage(outer.message);
				outer.tickCounter++;
			}
		}
	}
}
