/*
 * While effects are active, each tick posts message 7 so the game's handler redraws effect frames.
 */
package com.raltato.ddp;

import android.os.Message;

import java.util.TimerTask;

class AnimationTask extends TimerTask
{
	final Mainv game;

	AnimationTask(Mainv mainv)
	{
		super();
		game = mainv;
	}

	public void run()
	{
		if(game.hasEffects)
		{
			Message message = new Message();
			message.what = 7;
			game.handler.sendMessage(message);
		}
	}
}
