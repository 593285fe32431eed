/*
 * Animation tick: posts 1 while stepState is not -1, and once stepState exceeds slideLimit ends
 * the step and picks the follow-up message.
 */
package com.raltato.ddp;

import android.os.Message;

import java.util.TimerTask;
import java.util.Vector;

class RoundTimerTask extends TimerTask
{
	final Mainv game;

	RoundTimerTask(Mainv roundtimertask)
	{
		super();
		game = roundtimertask;
	}

	public void run()
	{
		Message message = new Message();
		if(game.stepState != -1)
			message.what = 1;
		if(game.stepState > game.slideLimit)
		{
			game.stepState = -1;
			game.columnBitmaps = null;
			game.columnInfo = null;
			game.columnBitmaps = new Vector<>();
			game.columnInfo = new Vector<>();
			// Follow-up priority is swap 4, then pending swap 6, then 14 when there is no match.
			if(game.swapped)
			{
				message.what = 4;
			} else
			if(game.pendingSwap)
			{
				message.what = 6;
			} else
			if(!game.hasMatch)
				message.what = 14;
		}
		game.handler.sendMessage(message);
	}
}
