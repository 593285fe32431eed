/*
 * Button handler for a GameView popup; a click only dismisses the popup and leaves the game state
 * untouched.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements View.OnClickListener {

	private final PopupWindow popup;
	final GameView panel;

	PopupDismissListener3(GameView gameView, PopupWindow pop) {
		panel = gameView;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
