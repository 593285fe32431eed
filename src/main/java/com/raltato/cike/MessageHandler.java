/*
 * Maps message codes to BattleView calls on the thread whose Looper it was created on: 1 runs
 * moveStep, 2 runs onReached and 3 runs updateRound. Any other code is ignored, and every message
 * still reaches super.handleMessage.
 */
package com.raltato.cike;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{

    final BattleView host;

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1: // '\001'
            host.moveStep();
            break;

        case 3: // '\003'
            host.updateRound();
            break;

        case 2: // '\002'
            host.onReached();
            break;
        }
        super.handleMessage(message);
    }

    MessageHandler(BattleView battleview)
    {
        super();
        host = battleview;
    }
}
