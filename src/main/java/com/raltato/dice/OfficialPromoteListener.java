/*
 * Handles the OK button of the popup for a child older than 15. It closes that popup and opens a
 * second confirmation asking whether the selected child should become a reserve official; that
 * popup's OK performs the recruit.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class OfficialPromoteListener implements View.OnClickListener {
	private final PopupWindow popup;
	final ChildrenGallery owner;

	OfficialPromoteListener(ChildrenGallery owner, PopupWindow popup) {
		this.owner=owner;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();						
		owner.showRecruitPopup("你确定要让"+GameState.selectedName+"成为备用官员吗？","确定", "取消", new AlertDialog.Builder(owner.context));		
	}

}
