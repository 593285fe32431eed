/*
 * Timer callback that drives the pointer drop from the timer thread. While the view is animating,
 * it adds one to pointerOffset and posts message 1 to redraw. Once the pointer's last laid-out
 * bottom passes a quarter of the selected card's height, it clears animating and posts message 2
 * instead.
 */
package com.raltato.battle4;

import android.os.Message;

import java.util.TimerTask;

 class BattleTimerTask2 extends TimerTask 
 {
	
	final BattleView2 battle;
	BattleTimerTask2(BattleView2 battle)
	{
		this.battle=battle;
	}
	public void run()
	{
		if (this.battle.animating == true) {
			this.battle.pointerOffset += 1;
			if (this.battle.pointerImage.getBottom() > this.battle.cardButtons[this.battle.selectedIndex].getTop() + this.battle.cardButtons[this.battle.selectedIndex].getHeight() / 4 ) {
				this.battle.animating = false;
				this.battle.pendingMessage = new Message();
				this.battle.pendingMessage.what = 2;
				this.battle.handler.sendMessage(this.battle.pendingMessage);
				return;
			}
		  this.battle.pendingMessage = new Message();
		  this.battle.pendingMessage.what = 1;
		  this.battle.handler.sendMessage(this.battle.pendingMessage);
		  return; 		 
		}
		return;
	}
 }
