/*
 * On click, dismisses the popup and then calls recruitAtShop on the owning MainView with the index
 * fixed at construction; a listener built with 2 always recruits at index 2.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupIndexListener implements View.OnClickListener {
	private final PopupWindow popup;
	private final int index;
    final MainView owner;
	PopupIndexListener(MainView mainview, PopupWindow view, int index) {
		owner = mainview;
		popup = view;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		owner.recruitAtShop(index);
	}
}
