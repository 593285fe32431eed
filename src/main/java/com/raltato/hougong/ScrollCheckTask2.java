/*
 * Timer task that, while the game view is busy, advances the animation offset and checks whether
 * the heart icon has reached the selected card. It posts message 1 to keep raising the heart, or
 * clears the busy flag and posts message 2 to resolve the turn.
 */
package com.raltato.hougong;

import android.os.Message;

import java.util.TimerTask;

class ScrollCheckTask2 extends TimerTask {
	final GirlGameView activity;

	ScrollCheckTask2(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isBusy) {
			activity.animationOffset++;

			// Reached means the heart's bottom edge is past a quarter of the card's height; for
			// example, top 400 and height 200 give a threshold of 450.
			if (activity.heartIcon.getBottom() > activity.cardButtons[activity.selectedIndex]
					.getTop()
					+ activity.cardButtons[activity.selectedIndex].getHeight()
					/ 4) {
				activity.isBusy = false;
				activity.pendingMessage = new Message();
				activity.pendingMessage.what = 2;
				activity.handler.sendMessage(activity.pendingMessage);
			} else {
				activity.pendingMessage = new Message();
				activity.pendingMessage.what = 1;
				activity.handler.sendMessage(activity.pendingMessage);
			}
		}
	}
}
