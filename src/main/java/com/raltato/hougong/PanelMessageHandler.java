/*
 * Turns message codes into PostureBattleView steps on the handler's thread: 1 raises the heart, 2
 * settles the round, 3 refreshes the selected card, and others are ignored.
 */
package com.raltato.hougong;

import android.os.Handler;
import android.os.Message;

class PanelMessageHandler extends Handler {
	final PostureBattleView battle;

	PanelMessageHandler(PostureBattleView battle) {
		this.battle = battle;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			battle.bringHeartToFront();
			break;
		case 2:
			battle.settleRound();
			break;
		case 3:
			battle.refreshSelectedCard();
			break;
		}
		super.handleMessage(message);
	}
}
