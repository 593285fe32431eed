/*
 * Confirm button of an OfficerListView popup: it dismisses the popup, then calls raiseLoyaltyToMax
 * on the list.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
	final OfficerListView owner;
	private final PopupWindow popup;
	PopupConfirmListener(OfficerListView owner,PopupWindow p){
	  this.owner=owner;
	  popup=p;
	}
	@Override
	public void onClick(View v) {
         popup.dismiss();
         owner.raiseLoyaltyToMax();	
	}
}
