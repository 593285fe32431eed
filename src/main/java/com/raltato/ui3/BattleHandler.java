/*
 * Runs BattleView steps on this handler's thread by message code: 1 redraws the falling heart, 2
 * resolves the chosen card, 3 deals a replacement.
 */
package com.raltato.ui3;

import android.os.Handler;
import android.os.Message;

class BattleHandler extends Handler {
	final BattleView v;
	BattleHandler(BattleView battleView){
    	v=battleView;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			v.bringHeartToFront();
			break;
		case 2:
			v.resolveChoice();
			break;
		case 3:
			v.refreshCard();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
