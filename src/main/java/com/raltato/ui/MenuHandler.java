/*
 * Handler that maps message codes to battle view actions: 1 calls bringTouxiangToFront, 3
 * refreshes the selected card and 2 settles the round, while other codes only reach the base
 * Handler.
 */
package com.raltato.ui;

import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {


    final BattleView owner;

    MenuHandler(BattleView o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.bringTouxiangToFront();
                break;
            case 3:
                owner.refreshSelectedCard();
                break;
            case 2:
                owner.settleRound();
        }
        super.handleMessage(msg);
    }
}
