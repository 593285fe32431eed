/*
 * Passes messages from RefreshTask and settleRound to the game view on the handler's thread: 1
 * moves the heart, 2 settles the round and 3 deals a replacement card.
 */
package com.raltato.ui;

import android.os.Handler;
import android.os.Message;

class MessageHandler2 extends Handler {
	final GameView gameView;
	MessageHandler2(final GameView gameView)
	{
		super();
		this.gameView = gameView;
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			gameView.raisePointer();
			break;
		case 2:	// 判定胜负分数，计算数值。
			gameView.settleRound();
			break;
		case 3:
			gameView.drawCard();
			break;
		}
		super.handleMessage(msg);
		
	}

}
