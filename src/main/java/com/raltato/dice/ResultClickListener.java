package com.raltato.dice;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;

class ResultClickListener implements android.view.View.OnClickListener {

	final MainScreen mainScreen;

	ResultClickListener(MainScreen mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void onClick(View view) {
		mainScreen.flag = false;
		mainScreen.stop_btn.setClickable(false);
		mainScreen.result_btn.setClickable(true);
		mainScreen.bet_btn.setClickable(true);
		Message message = new Message();
		message.what = 2;
		mainScreen.mHandler.sendMessage(message);
		mainScreen.multiSpinner.setClickable(true);
		mainScreen.dice_number[0] = mainScreen.random.nextInt(6) % 6;
		mainScreen.dice_number[1] = mainScreen.random.nextInt(6) % 6;
		mainScreen.dice_number[2] = mainScreen.random.nextInt(6) % 6;
		mainScreen.image_dice1.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), mainScreen.pics[mainScreen.dice_number[0]]));
		mainScreen.image_dice2.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), mainScreen.pics[mainScreen.dice_number[1]]));
		mainScreen.image_dice3.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), mainScreen.pics[mainScreen.dice_number[2]]));
	}
}
