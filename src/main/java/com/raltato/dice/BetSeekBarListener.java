/*
 * Turns the bet slider position into a stake in steps of 1000 silver, updating the status text and
 * the game view's money field on every change.
 */
package com.raltato.dice;

import android.widget.SeekBar;

class BetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final DiceGameView mainScreen;

	BetSeekBarListener(DiceGameView mainbody) {
		mainScreen = mainbody;
	}


	/**
	 * Progress 1000 gives 1,000,000, the only stake RollClickListener lets a roll start with.
	 */
	@Override
	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		mainScreen.statusText.setText("赌注：" + (i * 1000)
				+ "银");
		mainScreen.money = i *1000;
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
