/*
 * Cancel button of LoyaltyPanel's purchase popup. It only closes the popup and changes no game
 * data.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class CancelBuyListener implements View.OnClickListener {
	final LoyaltyPanel owner;
	private final PopupWindow popup;
	CancelBuyListener(LoyaltyPanel o,PopupWindow p){
	  owner=o;
	  popup=p;
	}
	@Override
	public void onClick(View v) {
         popup.dismiss();
     }
}
