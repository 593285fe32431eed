/*
 * Runs battle-view steps on the thread that owns this handler, chosen by message code: 1 raises
 * the heart, 2 resolves the turn and 3 redraws a card. Any other code only reaches the base
 * handler.
 */
package com.raltato.ui;

import android.os.Handler;
import android.os.Message;

/**
 * @category 定义Handler对象 
 * 
 */
class MessageHandler extends Handler {
	final BattleView2 view;
	MessageHandler(BattleView2 view){
		this.view=view;
	}
		public void handleMessage(Message msg) {   
	        switch (msg.what) {   
	        case 1: { 
	        	view. raiseHeart();
	        	break;
	        	}
	        case 2:
	        {
	        	view. resolveTurn();
	           break;
	        }
	        case 3: {
	        	view. redrawCard();
	        	break;
	        }
	        }   
	        super.handleMessage(msg);   
	    }   
	}
