/*
 * Advances the heart animation every 50 ms while animating is set, handing view work to the
 * handler through messages.
 */
package com.raltato.ui3;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {
	final BattleView v;
	TickTask(BattleView battleView){
    	v=battleView;
    }
	
	@Override
	public void run() {
		if (v.animating) {
			v.heartOffset++;
			// Once the heart is past a quarter of the way down the card, stop and resolve (2);
			// otherwise redraw it lower (1).
			if (v.heartImage.getBottom() > v.cardButtons[v.selectedSlot].getTop() + v.cardButtons[v.selectedSlot].getHeight() / 4) {
				v.animating = false;
				v.pendingMessage = new Message();
				v.pendingMessage.what = 2;
				v.handler.sendMessage(v.pendingMessage);
			} else {
				v.pendingMessage = new Message();
				v.pendingMessage.what = 1;
				v.handler.sendMessage(v.pendingMessage);
			}
		}
	}
}
