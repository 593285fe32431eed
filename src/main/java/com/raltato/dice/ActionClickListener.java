package com.raltato.dice;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {

	final MainScreen mainScreen;

	ActionClickListener(MainScreen mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void onClick(View view) {
		mainScreen.showPanel();
	}
}
