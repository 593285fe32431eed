/*
 * Timer tick for the heart animation. While animating, it advances animationTick and posts message
 * 1 to move the heart. Once the heart's bottom passes a quarter of the selected card's height
 * below that card's top, it clears animating and posts message 2.
 */
package com.raltato.hougong;

import android.os.Message;

import java.util.TimerTask;

class BattleTimerTask extends TimerTask {

	final BattleView battle;
	BattleTimerTask(final BattleView battleView) {
		battle = battleView;
	}
	@Override
	public void run() {
		
		if (battle.animating) {
			battle.animationTick++;
			if (battle.heartView.getBottom() > battle.cardButtons[battle.selectedCard]
					.getTop()
					+ battle.cardButtons[battle.selectedCard].getHeight() / 4) {
				battle.animating = false;
				battle.tempMessage = new Message();
				battle.tempMessage.what = 2;
				battle.h.sendMessage(battle.tempMessage);
			} else {
				battle.tempMessage = new Message();
				battle.tempMessage.what = 1;
				battle.h.sendMessage(battle.tempMessage);
			}
		}
	}

}
