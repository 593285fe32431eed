/*
 * One tick of the thrust animation, run on a Timer thread. While thrusting it advances
 * thrustProgress and posts message 1 to move the heart. Once the heart passes a quarter of the
 * played card, it clears thrusting and posts message 2 to resolve.
 */
package com.raltato.battle2;

import android.os.Message;

import java.util.TimerTask;

class PulseTask extends TimerTask
{

	final BattleView view;

	PulseTask(BattleView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		if (view.thrusting)
		{
			view.thrustProgress++;
			// Positions are read on the timer thread, but the resulting layout happens on the
			// handler's thread.
			if (view.thrustImage.getBottom() > view.cardButtons[view.selectedSlot]
					.getTop()
					+ view.cardButtons[view.selectedSlot].getHeight() / 4)
			{
				view.thrusting = false;
				view.pulseMessage = new Message();
				view.pulseMessage.what = 2;
				view.handler.sendMessage(view.pulseMessage);
			}
			else
			{
				view.pulseMessage = new Message();
				view.pulseMessage.what = 1;
				view.handler.sendMessage(view.pulseMessage);
			}
		}
	}

}
