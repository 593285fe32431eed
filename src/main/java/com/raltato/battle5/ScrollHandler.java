/*
 * Runs on the thread its Handler is bound to and turns message codes into SettingsView calls: 1
 * continues scrolling, 2 stops it and 3 finishes it. Any other code is ignored.
 */
package com.raltato.battle5;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	
	final SettingsView owner;
	
	ScrollHandler(SettingsView owner){
		this.owner = owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
         switch(msg.what){
         case 1:
        	 owner.keepScrolling();
         	break;
    	 case 2:
    		owner.stopScrolling();
    		break;
    	 case 3:
    		 owner.finishScroll();
    		break;
         }
         super.handleMessage(msg);
    }
}
