/*
 * Runs ActionHost work on this handler's thread by message code: 1 brings the sprite to the front,
 * 2 resolves the turn and 3 deals a replacement card. Codes 1 and 2 come from PositionCheckTask,
 * and other codes do nothing.
 */
package com.raltato.hougong;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final ActionHost battle;

    MessageHandler(ActionHost battle) {
        this.battle = battle;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                battle.bringSpriteToFront();
                break;
            case 2:
                battle.resolveTurn();
                break;
            case 3:
                battle.drawNewCards();
                break;
        }
        super.handleMessage(message);
    }
}
