/*
 * Timer-thread step of the heart animation: while the host is animating it advances tickCount and
 * posts message 1 to the host's handler, or clears the flag and posts 2 once the heart is far
 * enough down.
 */
package com.raltato.battle2;

import android.os.Message;

import java.util.TimerTask;

class GameTimerTask extends TimerTask {
	final GameView host;
	
	GameTimerTask(GameView gameView){host=gameView;}
	
	@Override
	public void run() {
		if(host.animating){
			host.tickCount++;
			// Stop once the heart's bottom passes the top quarter of the chosen card.
			if(host.heartView.getBottom() > host.cardButtons[host.selectedIndex].getTop()+host.cardButtons[host.selectedIndex].getHeight()/4){
				host.animating=false;
				host.pendingMessage=new Message();
				host.pendingMessage.what=2;
				host.handler.sendMessage(host.pendingMessage);
			}else{			
				host.pendingMessage=new Message();
				host.pendingMessage.what=1;
				host.handler.sendMessage(host.pendingMessage);
			}			
		}
	}
}
