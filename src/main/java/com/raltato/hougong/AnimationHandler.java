/*
 * Runs on the looper of the thread that built the view and maps message codes 1, 2 and 3 to the
 * view's heart, turn and card updates.
 */
package com.raltato.hougong;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
	final LoveBattleView owner;

	AnimationHandler(LoveBattleView v) {
		this.owner = v;
	}

	public void handleMessage(Message m) {
		switch (m.what) {
		case 1:
			owner.bringHeartToFront();
			break;
		case 2:
			owner.resolveTurn();
			break;
		case 3:
			owner.redrawSelectedCard();
			break;
		}
		super.handleMessage(m);
	}
}
