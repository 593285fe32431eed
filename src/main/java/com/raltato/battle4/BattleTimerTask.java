/*
 * Steps the heart animation on the timer thread while a card is being played, and passes every
 * view change to the battle handler.
 */
package com.raltato.battle4;

import android.os.Message;

import java.util.TimerTask;

class BattleTimerTask extends TimerTask {
	
	final BattleView battle;

	BattleTimerTask(BattleView battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		if (battle.animating) {
			battle.heartOffset++;
			// Ends the drop once the heart's last laid-out bottom passes a quarter of the card's
			// height, and asks for settling instead of another step.
			if (battle.heartMarker.getBottom() > battle.cardButtons[battle.selectedSlot]
					.getTop() + battle.cardButtons[battle.selectedSlot].getHeight() / 4) {
				battle.animating = false;
				battle.pendingMessage = new Message();
				battle.pendingMessage.what = 2;
				battle.handler.sendMessage(battle.pendingMessage);
			} else {
				battle.pendingMessage = new Message();
				battle.pendingMessage.what = 1;
				battle.handler.sendMessage(battle.pendingMessage);
			}
		}
		return;
	}
}
