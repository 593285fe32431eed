/*
 * Timer job that, while the owner's scrolling flag is set, increments tick and posts to the
 * owner's handler. It sends code 1 to keep scrolling, or code 2 at the stop point. Posting a
 * message lets the handler's thread do the view work instead of the timer thread.
 */
package com.raltato.battle5;

import android.os.Message;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
	
	final SettingsView owner;
	
	ScrollTimerTask(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.scrolling==true)
		{
			owner.tick++;
			// stop once the scroll view's bottom passes a quarter of the selected item
			if((owner.scrollView.getBottom())>(owner.itemViews[owner.selectedIndex].getTop()+owner.itemViews[owner.selectedIndex].getHeight()/4))
			{
				// The flag is cleared before posting, so later timer runs do nothing and only one
				// stop message is sent.
				owner.scrolling = false;
				owner.message = new Message();
				owner.message.what = 2;
				owner.handler.sendMessage(owner.message);
			}
			else 
			{
				owner.message = new Message();
				owner.message.what = 1;
				owner.handler.sendMessage(owner.message);
			}
		}
	}

}
