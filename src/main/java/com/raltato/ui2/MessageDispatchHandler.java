/*
 * Handler that runs GameView2 steps on the thread whose looper it was built with, chosen by
 * message code: 1 brings the heart to the front, 2 resolves the round, and 3 redraws the selected
 * card. ScrollCheckTask2 posts codes 1 and 2 from its timer thread.
 */
package com.raltato.ui2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MessageDispatchHandler extends Handler {
	final GameView2 host;
	
	MessageDispatchHandler(GameView2 host)
	{
		this.host=host;
	}
	
	@Override 
    public void handleMessage(Message msg) {   
        switch (msg.what) {   
            case 1:   
                host.bringHeartToFront();   
                break;   
   
            case 2:   
                host.resolveRound(); 
                break;   
                
            case 3:   
                host.redrawSelectedCard(); 
                break;   
            
                
        }   
        super.handleMessage(msg);   
    } 
}
