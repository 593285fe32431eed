/*
 * Each timer tick while the view is running advances tickCount and posts message 1. Once the
 * heart's bottom passes a quarter of the way down the chosen card, the task clears running and
 * posts message 2 instead.
 */
package com.raltato.ui;

import android.os.Message;

import java.util.TimerTask;

class GameTickTask extends TimerTask {
	final CardGameView view;

	GameTickTask(CardGameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.running) {
			view.tickCount++;
			if (view.heartView.getBottom() > (view.cardButtons[view.selectedIndex].getTop()
					+ view.cardButtons[view.selectedIndex].getHeight() / 4)) {
				view.running = false;
				view.pendingMessage = new Message();
				view.pendingMessage.what = 2;
				view.handler.sendMessage(view.pendingMessage);
			} else {
				view.pendingMessage = new Message();
				view.pendingMessage.what = 1;
				view.handler.sendMessage(view.pendingMessage);
			}
		}
	}

}
