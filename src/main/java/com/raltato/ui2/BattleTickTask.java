/*
 * Timer-thread tick for the battle animation: while the view's animating flag is set, it counts
 * ticks and posts a message code to the view's handler once per period.
 */
package com.raltato.ui2;

import android.os.Message;

import java.util.TimerTask;

class BattleTickTask extends TimerTask{
	final BattleView battleView;	
	BattleTickTask(BattleView view){
		super();
		battleView=view;
	}	
	@Override
	public void run(){		
		if(battleView.animating){					
					battleView.ticks++;					
					// The animation ends once the heart's bottom edge passes a quarter of the
					// selected card's height below its top; clearing animating stops later ticks
					// from counting.
					if(battleView.heartIcon.getBottom()>battleView.cardButtons[battleView.selectedIndex].getTop()+(battleView.cardButtons[battleView.selectedIndex].getHeight()/4)){
						battleView.animating=false;	
						battleView.message=new Message();
						battleView.message.what=2;
						battleView.handler.sendMessage(battleView.message);
					}else{
						battleView.message=new Message();
						battleView.message.what=1;
						battleView.handler.sendMessage(battleView.message);
					}
				}		 
	}
}
