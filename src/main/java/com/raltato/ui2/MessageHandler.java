/*
 * Handler that turns timer-posted messages into calls on its BattleView3 host. Code 1 raises the
 * heart, 2 resolves the round and 3 redraws a card; any other code is ignored. The calls run on
 * the looper thread the handler was created on.
 */
package com.raltato.ui2;

import android.os.Handler;
import android.os.Message;

/**
 * 消息的处理类
 */
class MessageHandler extends Handler {

    final BattleView3 h;

    MessageHandler(BattleView3 table) {
        super();
        this.h = table;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 1:
                h.raiseHeart();
                break;
            case 2:
                h.resolveRound();
                break;
            case 3:
                h.redrawCard();
                break;
        }
        super.handleMessage(m);
    }
}
