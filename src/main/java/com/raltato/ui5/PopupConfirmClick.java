/*
 * Dismisses the popup first, then calls the host menu's showTechPanel so the new panel opens
 * without the popup over it.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmClick implements View.OnClickListener
{
	private final PopupWindow popup;
	PopupConfirmClick(MainMenuLayout ctx,PopupWindow popup) { this.host=ctx; this.popup=popup; }
	final MainMenuLayout host;
	public void onClick(View v)
	{
		popup.dismiss();
		host.showTechPanel();
	}
}
