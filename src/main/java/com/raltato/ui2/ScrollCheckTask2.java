/*
 * Timer task that, while host.selecting is set, advances dragOffset on each tick and posts one
 * message to the host's handler.
 */
package com.raltato.ui2;

import android.os.Message;

import java.util.TimerTask;

class ScrollCheckTask2 extends TimerTask {
	final GameView2 host;
	
	ScrollCheckTask2(GameView2 host)
	{
		this.host=host;
	}
	
	public void run() {
		if (host.selecting){
			host.dragOffset ++;
			// Once the heart's bottom passes a quarter of the selected card's height below the
			// card's top, selecting is cleared and message 2 resolves the round; otherwise message
			// 1 moves the heart again. Example: a top of 400 and a height of 200 give a threshold
			// of 450.
			if (host.heartImage.getBottom()>host.cardButtons[host.selectedIndex].getTop()+host.cardButtons[host.selectedIndex].getHeight()/4){
				//松开
				host.selecting=false;
				host.message=new Message();
				host.message.what=2;
				host.handler.sendMessage(host.message);
			}else{
				host.message=new Message();
				host.message.what=1;
				host.handler.sendMessage(host.message);
			}
		}
	}
}
