/*
 * Closes the given popup, then opens the host menu's third panel, so the popup is gone before the
 * panel shows.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionCClick implements View.OnClickListener
{
	private final PopupWindow popup;
	PopupActionCClick(MainMenuLayout ctx,PopupWindow popup) { this.host=ctx; this.popup=popup; }
	final MainMenuLayout host;
	public void onClick(View v)
	{
		popup.dismiss();
		host.showThirdPanel();
	}
}
