/*
 * Closes the given popup, then opens the host menu's second panel, so the popup is gone before the
 * panel shows.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionBClick implements View.OnClickListener
{
	private final PopupWindow popup;
	PopupActionBClick(MainMenuLayout ctx,PopupWindow popup) { this.host=ctx; this.popup=popup; }
	final MainMenuLayout host;
	public void onClick(View v)
	{
		popup.dismiss();
		host.showSecondPanel();
	}
}
