/*
 * Runs on a timer and, while the battle view is fighting, moves the heart animation one step per
 * tick through the view's handler.
 */
package com.raltato.ui;

import android.os.Message;

import java.util.TimerTask;

class ScrollTask extends TimerTask{
	final BattleView2 view;	
	ScrollTask(BattleView2 view){
		this.view=view;
	}
    public void run() {
        // While fighting is false, each tick does nothing.
        if(view.fighting){
            view. animOffset++;
            // once the heart passes a quarter of the selected card, resolve the turn; otherwise keep moving
            if(view.heartImage.getBottom()>view. cardButtons[view. selectedIndex].getTop()+view. cardButtons[view. selectedIndex].getHeight()/4) {
            // fighting is cleared before code 2 is sent, so later ticks do not resolve the same
            // turn again.
            view.fighting=false;
            	// Work is posted as messages because run executes on the timer's thread, while the
            	// handler runs raiseHeart and resolveTurn on its own thread.
            	view. pendingMessage=new Message(); 
            	view.pendingMessage.what=2;
            	view. handler.sendMessage(view. pendingMessage);   
            }else {
            	view. pendingMessage=new Message(); 
            	view. pendingMessage.what= 1;
            	view. handler.sendMessage(view. pendingMessage);   
            }
        }
}
};
