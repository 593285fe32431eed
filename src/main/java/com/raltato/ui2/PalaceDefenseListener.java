/*
 * Closes the palace treaty popup and then runs PalaceView.signDefense, which checks friendship and
 * may set tiaoyue for the current province.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PalaceDefenseListener implements android.view.View.OnClickListener {

	final PalaceView palaceView;
	private final PopupWindow window;

	PalaceDefenseListener(PalaceView palaceview, PopupWindow popupwindow) {

		this.palaceView = palaceview;
		this.window = popupwindow;
	}

	public void onClick(View view) {
		window.dismiss();
		palaceView.signDefense();
	}
}
