package com.raltato.dice;

import android.widget.SeekBar;

class BetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final DiceGameView mainScreen;

	BetSeekBarListener(DiceGameView mainbody) {
		mainScreen = mainbody;
	}


	@Override
	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		mainScreen.statusText.setText((new StringBuilder("赌注：")).append(i * 1000)
				.append("银").toString());
		mainScreen.money = i *1000;
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
