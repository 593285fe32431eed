/*
 * Runs battle-view callbacks on the handler's thread, chosen by message code: 1 raises the heart,
 * 2 settles the turn, 3 redeals a card.
 */
package com.raltato.battle4;

import android.os.Handler;
import android.os.Message;

class BattleHandler extends Handler {
	
	final BattleView battle;
	
	BattleHandler(BattleView battle) {
		this.battle = battle;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			battle.bringHeartToFront();
			break;
		case 2:
			battle.settleTurn();
			break;
		case 3:
			battle.refreshCard();
			break;
		}
		super.handleMessage(msg);
	}
}
