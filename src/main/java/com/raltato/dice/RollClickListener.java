package com.raltato.dice;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import com.raltato.R;

class RollClickListener implements android.view.View.OnClickListener {

	final MainScreen mainScreen;

	RollClickListener(MainScreen mainbody) {
		mainScreen = mainbody;
	}

	@Override
	public void onClick(View view) {
		mainScreen.multiSpinner.setClickable(false);

		// only the fixed stake is accepted; anything else means tampering
		if (mainScreen.money != 1000000) {
			String s1 = "你的赌注异常！发现修改！";
			mainScreen.showPopup(s1, "退出游戏",
					new AlertDialog.Builder(mainScreen.context));
			return;
		}
		mainScreen.dice_number[0] = mainScreen.random.nextInt(6) % 6;
		mainScreen.dice_number[1] = mainScreen.random.nextInt(6) % 6;
		mainScreen.dice_number[2] = mainScreen.random.nextInt(6) % 6;
		mainScreen.image_dice1.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), R.drawable.button_qiu5));
		mainScreen.image_dice2.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), R.drawable.button_qiu5));
		mainScreen.image_dice3.setImageBitmap(BitmapFactory.decodeResource(
				mainScreen.getResources(), R.drawable.button_qiu5));
		mainScreen.ying = 0;
		mainScreen.flag = true;
		mainScreen.result_btn.setClickable(false);
		mainScreen.stop_btn.setClickable(true);
		mainScreen.bet_btn.setClickable(false);
	}
}
