/*
 * Drives the heart animation from the timer thread every 50 ms: while a card is lifted, it
 * advances the offset and asks the handler to either redraw or settle the turn.
 */
package com.raltato.battle3;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final MainScreen battle;

    TickTask(MainScreen battle) {
        super();
        this.battle = battle;
    }

    @Override
    public void run() {
        if (battle.animating == true) {
            battle.cardOffset++;
            // Stops once the heart's bottom passes a quarter of the card's height below its top; a
            // card top of 400 with height 120 gives a limit of 430.
            if (battle.heartView.getBottom() > battle.cards[battle.selectedIndex].getTop() + battle.cards[battle.selectedIndex].getHeight() / 4) {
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
    }
}
