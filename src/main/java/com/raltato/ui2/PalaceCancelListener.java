/*
 * Click handler for the palace treaty popup's third button; it only closes the popup and leaves
 * the database untouched.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PalaceCancelListener implements android.view.View.OnClickListener {

	private final PopupWindow window;
	final PalaceView palaceView;

	PalaceCancelListener(PalaceView palaceview, PopupWindow popupwindow) {
		this.palaceView = palaceview;
		this.window = popupwindow;
	}

	public void onClick(View view) {
		window.dismiss();
	}
}
