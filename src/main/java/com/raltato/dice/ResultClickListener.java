/*
 * Ends a running roll. It restores the button states, queues message 2 for the game handler to
 * settle the round, then draws three dice from 0 to 5 and shows the matching face images from
 * dieResIds.
 */
package com.raltato.dice;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;

class ResultClickListener implements android.view.View.OnClickListener {

	final DiceGameView mainScreen;

	ResultClickListener(DiceGameView mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void onClick(View view) {
		mainScreen.running = false;
		mainScreen.stopButton.setClickable(false);
		mainScreen.rollButton.setClickable(true);
		mainScreen.allInButton.setClickable(true);
		Message message = new Message();
		message.what = 2;
		mainScreen.handler.sendMessage(message);
		mainScreen.multiplierSpinner.setClickable(true);
		// Each value indexes dieResIds directly, so it must stay within 0 to 5; the handler adds 3
		// to the sum to get the points.
		mainScreen.rollResults[0] = mainScreen.random.nextInt(6) % 6;
		mainScreen.rollResults[1] = mainScreen.random.nextInt(6) % 6;
		mainScreen.rollResults[2] = mainScreen.random.nextInt(6) % 6;
		mainScreen.firstDie.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), mainScreen.dieResIds[mainScreen.rollResults[0]]));
		mainScreen.secondDie.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), mainScreen.dieResIds[mainScreen.rollResults[1]]));
		mainScreen.thirdDie.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), mainScreen.dieResIds[mainScreen.rollResults[2]]));
	}
}
