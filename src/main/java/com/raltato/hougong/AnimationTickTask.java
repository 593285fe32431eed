/*
 * Timer tick for the falling heart: while the view is animating it advances the step and posts
 * work to the view's handler. That work either re-adds the heart or resolves the turn, once the
 * heart's bottom passes a quarter of the played card's height.
 */
package com.raltato.hougong;

import android.os.Message;

import java.util.TimerTask;

class AnimationTickTask extends TimerTask {
	final LoveBattleView owner;

	AnimationTickTask(LoveBattleView v) {
		this.owner = v;
	}

	public void run() {
		if (owner.isAnimating) {
			owner.animationStep++;
			if (owner.heartImageView.getBottom() > owner.cardButtons[owner.selectedIndex]
					.getTop()
					+ owner.cardButtons[owner.selectedIndex].getHeight()
					/ 4) {
				owner.isAnimating = false;
				owner.pendingMessage = new Message();
				owner.pendingMessage.what = 2;
				owner.messageHandler.sendMessage(owner.pendingMessage);
			} else {
				owner.pendingMessage = new Message();
				owner.pendingMessage.what = 1;
				owner.messageHandler.sendMessage(owner.pendingMessage);
			}
		}
	}
}
