/*
 * Confirm button of LoyaltyPanel's bulk-loyalty popup. It closes the popup first and then runs
 * buyTreasure to spend the bars.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmBuyListener implements View.OnClickListener {
	final LoyaltyPanel owner;
	private final PopupWindow popup;
	ConfirmBuyListener(LoyaltyPanel o,PopupWindow p){
	   owner=o;
	   popup=p;
	}
	@Override
	public void onClick(View v) {
         popup.dismiss();
         owner.buyTreasure();
	}
}
