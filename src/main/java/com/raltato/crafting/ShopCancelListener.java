/*
 * Cancel button of the upgrade confirmation popup: it dismisses the popup and leaves the database
 * unchanged.
 */
package com.raltato.crafting;

import android.view.View;
import android.widget.PopupWindow;

class ShopCancelListener implements View.OnClickListener{
	final ShopListView list;
	private final PopupWindow pw;
	ShopCancelListener(ShopListView list,PopupWindow pw){
		this.list=list;
		this.pw=pw;
	}
	public void onClick(View v) {
		pw.dismiss();
	}
}
