/*
 * Turns numbered messages into calls on the battle screen. They run on the looper of the thread
 * that built the handler, so steps posted from the timer thread change views there.
 */
package com.raltato.battle3;

import android.os.Handler;
import android.os.Message;

class BattleHandler extends Handler {
    final MainScreen battle;

    BattleHandler(MainScreen battle) {
        super();
        this.battle = battle;
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 redraws the falling heart, 2 scores the chosen card and 3 deals a replacement;
        // any other code does nothing.
        switch (message.what) {
            case 1:
                battle.raiseCardView();
                break;
            case 2:
                battle.settleTurn();
                break;
            case 3:
                battle.dealCard();
                break;
        }
        super.handleMessage(message);
    }
}
