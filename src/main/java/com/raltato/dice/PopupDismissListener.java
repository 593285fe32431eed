/*
 * Cancel button of an OfficerListView popup. It only dismisses the popup and leaves game data
 * alone.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	final OfficerListView owner;
	private final PopupWindow popup;
	PopupDismissListener(OfficerListView owner,PopupWindow p){
	  this.owner=owner;
	  popup=p;
	}
	@Override
	public void onClick(View v) {
         popup.dismiss();
	}
}
