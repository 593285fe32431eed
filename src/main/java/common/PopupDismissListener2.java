/*
 * Click listener that first dismisses the given popup window and then clears the items held by the
 * setup's soundSettings.
 */
package common;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements android.view.View.OnClickListener {

	final System_setup setup;
	private final PopupWindow popup;

	PopupDismissListener2(System_setup system_setup, PopupWindow popupwindow) {
		setup = system_setup;
		popup = popupwindow;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		setup.soundSettings.clearItems();
	}

}
