/*
 * Cancel button of the loan confirmation popup: it only dismisses the popup, so no GameState field
 * is changed and nothing is written.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

///// Confirmation pop-up window for loans
class LoanPopupNoClick implements View.OnClickListener
{
	private final PopupWindow popup;
	LoanPopupNoClick(LoanListView ctx,PopupWindow popup) { this.host=ctx; this.popup=popup; }
	final LoanListView host;
	public void onClick(View v)
	{
		popup.dismiss();
	}
}
