/*
 * Each tick does nothing unless a card is chosen. Otherwise it bumps heartOffset and posts message
 * 1 to raise the heart, or posts 2 to settle once the heart reaches the card. It runs on the timer
 * thread, so view work goes through messageHandler.
 */
package com.raltato.hougong;

import android.os.Message;

import java.util.TimerTask;

class ScrollCheckTask extends TimerTask {
	final PostureBattleView battle;

	ScrollCheckTask(PostureBattleView battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		if (battle.cardChosen) {
			battle.heartOffset++;
			// once the heart has dropped onto the selected card, the round is settled
			if (battle.heartImage.getBottom() > battle.cardButtons[battle.selectedIndex].getTop()
					+ battle.cardButtons[battle.selectedIndex].getHeight() / 4) {
				// Cleared before posting, so later ticks skip and the round is settled only once.
				battle.cardChosen = false;
				battle.pendingMessage = new Message();
				battle.pendingMessage.what = 2;
				battle.messageHandler.sendMessage(battle.pendingMessage);
			} else {
				battle.pendingMessage = new Message();
				battle.pendingMessage.what = 1;
				battle.messageHandler.sendMessage(battle.pendingMessage);
			}
		}
	}
}
