/*
 * Closes the given popup, then ends the app by killing its own process.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class QuitClickListener implements android.view.View.OnClickListener {

	final DiceGameView mainScreen;
	private final PopupWindow popupWindow;

	QuitClickListener(DiceGameView mainscreen, PopupWindow popupwindow) {
		mainScreen = mainscreen;
		popupWindow = popupwindow;
	}

	@Override
	public void onClick(View view) {
		// The popup is dismissed first because no code after killProcess runs.
		popupWindow.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
