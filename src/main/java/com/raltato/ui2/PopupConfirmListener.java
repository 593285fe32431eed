/*
 * Click handler that dismisses its popup, then has the host palace view cancel all treaties.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
	final PalaceView host;
	private final PopupWindow popup;
	
	PopupConfirmListener(PalaceView host,PopupWindow popup)
	{
		this.host=host;
		this.popup=popup;
	}
	public void onClick(View v) {
		popup.dismiss();
		host.cancelAllTreaties();
	}
}
