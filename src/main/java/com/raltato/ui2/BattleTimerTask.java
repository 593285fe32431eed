/*
 * Timer tick for the heart animation. While animating, it counts a tick and posts message 1 to
 * move the heart, or message 2 to settle the turn. It changes views only through the view's
 * handler, never directly.
 */
package com.raltato.ui2;

import android.os.Message;

import java.util.TimerTask;

class BattleTimerTask extends TimerTask {
	final BattleView2 battle;
	BattleTimerTask(BattleView2 battle)
	{
		super();
		this.battle=battle;
	}
	@Override
	public void run() {
		if (battle.isAnimating) {
			battle.moveTicks++;
			// The heart has finished once its bottom passes a quarter of the selected card's
			// height below that card's top.
			if (battle.figureView.getBottom() > battle.cardButtons[battle.selectedCard]
					.getTop() + battle.cardButtons[battle.selectedCard].getHeight() / 4) {
				battle.isAnimating = false;
				battle.pendingMessage = new Message();
				battle.pendingMessage.what = 2;
				battle.handler.sendMessage(battle.pendingMessage);
			} else {
				battle.pendingMessage = new Message();
				battle.pendingMessage.what = 1;
				battle.handler.sendMessage(battle.pendingMessage);
			}
		}
	}
}
