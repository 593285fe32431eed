/*
 * Passes messages to the game view by their what code: 1 raises the heart view, 2 resolves the
 * turn and 3 replaces a card. Any other code is ignored.
 */
package com.raltato.hougong;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {
	final GirlGameView activity;
	PlaybackHandler(GirlGameView activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.replaceCard();
			break;

		case 2:
			activity.resolveTurn();
			break;

		case 1:
			activity.raiseHeartView();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
