/*
 * Handler that routes messages to the owning CardGameView; the no-argument Handler constructor
 * binds it to the Looper of the thread that creates it.
 */
package com.raltato.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 按消息类型分发到 CardGameView 的处理器
 */
class MessageDispatchHandler extends Handler {

    final CardGameView owner;

    MessageDispatchHandler(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes 1, 2 and 3 each call one owner method; any other code reaches only the superclass
        // call.
        switch (message.what) {
            case 1:
                owner.raiseHeartView();
                break;
            case 2:
                owner.resolveRound();
                break;
            case 3:
                owner.refreshCard();
                break;
        }
        super.handleMessage(message);
    }
}
