/*
 * Starts a roll. It locks the bet-type spinner, rejects any stake other than 1,000,000 with a quit
 * popup, shows a placeholder image on all three dice, clears winCount, and arms the stop button
 * while disabling roll and all-in.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import com.raltato.R;

class RollClickListener implements android.view.View.OnClickListener {

	final DiceGameView mainScreen;

	RollClickListener(DiceGameView mainbody) {
		mainScreen = mainbody;
	}

	@Override
	public void onClick(View view) {
		mainScreen.multiplierSpinner.setClickable(false);

		// only the fixed stake is accepted; anything else means tampering
		if (mainScreen.money != 1000000) {
			String s1 = "你的赌注异常！发现修改！";
			mainScreen.showPopup(s1, "退出游戏",
					new AlertDialog.Builder(mainScreen.context));
			return;
		}
		mainScreen.rollResults[0] = mainScreen.random.nextInt(6) % 6;
		mainScreen.rollResults[1] = mainScreen.random.nextInt(6) % 6;
		mainScreen.rollResults[2] = mainScreen.random.nextInt(6) % 6;
		mainScreen.firstDie.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), R.drawable.button_qiu5));
		mainScreen.secondDie.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), R.drawable.button_qiu5));
		mainScreen.thirdDie.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), R.drawable.button_qiu5));
		// winCount is cleared so the handler's win or loss for this round starts from zero.
		mainScreen.winCount = 0;
		mainScreen.running = true;
		mainScreen.rollButton.setClickable(false);
		mainScreen.stopButton.setClickable(true);
		mainScreen.allInButton.setClickable(false);
	}
}
