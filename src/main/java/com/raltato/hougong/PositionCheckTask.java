/*
 * Drives the sprite animation on a timer thread. While ActionHost.animating is set, each run
 * advances animTicks and posts message 1 to move the sprite. Once the sprite is low enough, it
 * clears animating and posts message 2, so only one resolve is requested per card. Views are only
 * read here and changed through the handler.
 */
package com.raltato.hougong;

import android.os.Message;

import java.util.TimerTask;

class PositionCheckTask extends TimerTask {
    final ActionHost battle;

    PositionCheckTask(ActionHost battle) {
        this.battle = battle;
    }

    @Override
    public void run() {
        if (battle.animating) {
            battle.animTicks++;
            // once the sprite has dropped onto the selected card, the turn is resolved
            if (battle.spriteView.getBottom() > battle.cardButtons[battle.selectedIndex].getTop()
                    + battle.cardButtons[battle.selectedIndex].getHeight() / 4) {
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
