/*
 * Click handler that closes the popup window passed at construction and does nothing else.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener4 implements View.OnClickListener {

	
	final GameView2 host;
	private final PopupWindow popup;
	
	PopupDismissListener4(GameView2 host,PopupWindow popup)
	{
		this.host=host;
		this.popup=popup;
	}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
