/*
 * Runs GameView steps on the handler's thread according to the message code: 1 brings the heart to
 * the front, 2 resolves the turn, and 3 replaces a card. Other codes do nothing beyond the base
 * handler.
 */
package com.raltato.battle2;

import android.os.Handler;
import android.os.Message;

class PanelMessageHandler extends Handler {
	final GameView panel;

	PanelMessageHandler(GameView gameView) {
		panel = gameView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			panel.bringHeartToFront();
			break;
		case 2:
			panel.resolveTurn();
			break;
		case 3:
			panel.replaceCard();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
