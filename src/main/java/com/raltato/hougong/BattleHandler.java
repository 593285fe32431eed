/*
 * Dispatches timer messages on the handler's thread: 1 moves the heart, 2 resolves the turn, 3
 * redraws the played card.
 */
package com.raltato.hougong;

import android.os.Message;

class BattleHandler extends android.os.Handler {
	final BattleView battle;
	BattleHandler(final BattleView battleView ) {
		battle = battleView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			battle.moveHeart();
			break;
		case 2:
			battle.resolveTurn();
			break;
		case 3:
			battle.redrawCard();
			break;

		}
		super.handleMessage(msg);
	}
}
