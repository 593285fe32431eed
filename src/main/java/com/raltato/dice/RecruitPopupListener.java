/*
 * Confirms a recruit: it dismisses the popup first, then calls recruitChild with the id and name
 * that GameState holds from the last gallery tap.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class RecruitPopupListener implements View.OnClickListener {
	private final PopupWindow popup;
	final ChildrenGallery owner;

	RecruitPopupListener(ChildrenGallery owner, PopupWindow popup) {
		this.owner=owner;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
		// Any exception from recruitChild is caught and dropped, so a failed recruit shows no
		// message and the popup is already gone.
		try{
		    owner.recruitChild(GameState.selectedId, GameState.selectedName);				
		}catch(Exception e){}
	}

}
