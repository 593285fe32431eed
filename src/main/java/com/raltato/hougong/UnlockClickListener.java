/*
 * On click, closes the popup, then runs the gallery's handleChoice(1) when isPremium is true and
 * otherwise shows a message dialog.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class UnlockClickListener implements
		android.view.View.OnClickListener {
	final Gallery_view gallery;
	private final PopupWindow popup;

	UnlockClickListener(Gallery_view g, PopupWindow p) {
		this.gallery = g;
		this.popup = p;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first in both branches means the popup is already gone before either the
		// choice runs or the message dialog opens.
		popup.dismiss();

		if (gallery.isPremium()) {
			gallery.handleChoice(1);
		}
		else {
			GameState.showMessage(
					"正版用户才能进入后宫就寝。请购买正版序列号。", "确定",
					new AlertDialog.Builder(gallery.context), gallery.context);
		}
	}

}
