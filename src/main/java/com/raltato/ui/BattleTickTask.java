/*
 * Runs on the Timer thread: while battle.animating holds, bumps tick and posts message 1, or
 * clears animating and posts 2 once the heart's bottom passes a quarter of the selected card's
 * height.
 */
package com.raltato.ui;

import android.os.Message;

import java.util.TimerTask;

class BattleTickTask extends TimerTask {
	final BattleView battle;
	BattleTickTask(BattleView battle){
		this.battle=battle;
	}
	@Override
	public void run() {
		if(battle.animating){
			battle.tick++;
			if(battle.heart.getBottom()>battle.cards[battle.selected].getTop()+battle.cards[battle.selected].getHeight()/4){
			battle.animating=false;
				battle.msg=new Message();
				battle.msg.what=2;
				battle.handler.sendMessage(battle.msg);
			}
			else{
				battle.msg=new Message();
				battle.msg.what=1;
				battle.handler.sendMessage(battle.msg);
			}
		}
	}

}
