/*
 * Runs every 50 ms on the timer thread. While a card is in play it advances pointerTravel and
 * posts message 1, or message 2 once the heart's bottom passes a quarter of the way into the card.
 * moving is cleared first, so settleRound is posted only once per card.
 */
package com.raltato.ui;

import android.os.Message;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	final GameView gameView;
	RefreshTask(final GameView gameView) {
		super();
		this.gameView = gameView;
	}
	@Override
	public void run() {
		if (gameView.moving) {
			gameView.pointerTravel++;

			if (gameView.pointer.getBottom() > gameView.cardButtons[gameView.selectedIndex]
					.getTop()
					+ (gameView.cardButtons[gameView.selectedIndex].getHeight() / 4)) {
				gameView.moving = false;
				gameView.pendingMessage = new Message();
				gameView.pendingMessage.what = 2;
				gameView.handler.sendMessage(gameView.pendingMessage);
			} else {
				gameView.pendingMessage = new Message();
				gameView.pendingMessage.what = 1;
				gameView.handler.sendMessage(gameView.pendingMessage);
			}
		}
	}
}
