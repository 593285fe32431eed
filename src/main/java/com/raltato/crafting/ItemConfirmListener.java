/*
 * Confirm button of the split popup: it dismisses the popup first, then runs
 * ItemListView.applySplit on the stored selection.
 */
package com.raltato.crafting;

import android.view.View;
import android.widget.PopupWindow;

class ItemConfirmListener implements View.OnClickListener{
	final ItemListView owner;
	private final PopupWindow pw;
	ItemConfirmListener(ItemListView owner,PopupWindow pw){
		this.owner=owner;
		this.pw=pw;
	}
	public void onClick(View v) {
		pw.dismiss();
		owner.applySplit();
	}
}
