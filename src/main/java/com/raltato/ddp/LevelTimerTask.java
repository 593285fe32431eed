/*
 * Each tick posts 11 when idle play reaches the level's score threshold, 9 when merely idle, and
 * 0, which the handler ignores, while busy.
 */
package com.raltato.ddp;

import android.os.Message;

import java.util.TimerTask;

class LevelTimerTask extends TimerTask
{
	final Mainv game;

	LevelTimerTask(Mainv mainv)
	{
		super();
		game = mainv;
	}

	public void run()
	{
		Message message = new Message();
		// Level 2 needs (100 + 200) * 2 = 600 points.
		if(game.score >= (100 + 100 * game.level) * game.level && game.playing && !game.busy)
			{
			message.what = 11;
			}
		else
		if(!game.busy)
			message.what = 9;
		game.handler.sendMessage(message);
	}
}
