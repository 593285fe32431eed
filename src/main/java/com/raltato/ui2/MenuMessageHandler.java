/*
 * Runs on the looper thread it was created on and routes each message by its what code to the
 * battle view. Code 1 raises a heart, 2 resolves the round and 3 replaces a card. Any other code
 * does nothing here before the base handler is called.
 */
package com.raltato.ui2;

import android.os.Handler;
import android.os.Message;

class MenuMessageHandler extends Handler {
	
	final BattleView menu;
	
	MenuMessageHandler(BattleView view) {
		this.menu = view;
	}	
	
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			menu.raiseHeart();
			break;
		case 2:
			menu.resolveRound();
			break;
		case 3:
			menu.replaceCard();
			break;
		}
		
		super.handleMessage(msg);
	}

}
