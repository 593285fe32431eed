/*
 * Confirm button of the upgrade popup: it dismisses the popup first, then runs
 * ShopListView.applyUpgrade on the stored kind and level.
 */
package com.raltato.crafting;

import android.view.View;
import android.widget.PopupWindow;

class ShopConfirmListener implements View.OnClickListener{
	final ShopListView list;
	private final PopupWindow pw;
	ShopConfirmListener(ShopListView list,PopupWindow pw){
		this.list=list;
		this.pw=pw;
	}
	public void onClick(View v) {
		pw.dismiss();
		list.applyUpgrade();
	}
}
