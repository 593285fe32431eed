/*
 * Click listener that closes the popup it was given; showDialog attaches it to the dialog's cancel
 * button.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener4 implements View.OnClickListener {

	private final PopupWindow popupWindow;
	final BattleView battle;
	PopupDismissListener4(final BattleView battleView,
			final PopupWindow window) {
		battle = battleView;
		popupWindow = window;

	}

	@Override
	public void onClick(View view) {
	

		popupWindow.dismiss();

	}

}
