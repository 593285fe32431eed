/*
 * OK button of the marriage confirmation popup: it dismisses the popup, then runs applyMarriage
 * for the daughter and country stored in GameState.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

///// Confirmation pop-up window for Marriages
class MarriagePopupYesClick implements View.OnClickListener
{
	private final PopupWindow popup;
	MarriagePopupYesClick(MarriageListView ctx,PopupWindow popup) { this.host=ctx; this.popup=popup; }
	final MarriageListView host;
	public void onClick(View v)
	{
		popup.dismiss();
		host.applyMarriage();
	}
}
