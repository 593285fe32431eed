/*
 * Drives the card-play animation from the battle's Timer thread and hands every view change to the
 * battle's handler so it runs there.
 */
package com.raltato.ui;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask{
	private final BattleView3 battle;
	TickTask(BattleView3 battle){
		this.battle = battle;
	}
	@Override
	public void run() {
		if (battle.animating){
			battle.tickCount++;
			final BattleView3 m = battle;
			// Uses the heart's bottom from the last layout; for a card 160 px tall, it stops once
			// the bottom passes the card's top + 40.
			if (m.heartView.getBottom()>m.cardButtons[m.selectedIndex].getTop() + m.cardButtons[m.selectedIndex].getHeight()/4){
				m.animating = false; 
				m.pendingMessage = new Message();
				m.pendingMessage.what = 2;
				m.handler.sendMessage(m.pendingMessage);
			}else{
				m.pendingMessage = new Message();
				m.pendingMessage.what = 1;
				m.handler.sendMessage(m.pendingMessage);
			}
		}
		
	}
}
