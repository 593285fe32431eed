package com.raltato.dice;

import android.view.View;

import common.GameState;

class ResetClickListener2 implements android.view.View.OnClickListener {

	final MainScreen mainScreen;

	ResetClickListener2(MainScreen mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void onClick(View view) {
		GameState.closed = true;
		mainScreen.removeAllViews();
	}
}
