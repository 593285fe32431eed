/*
 * Cancel handler of showPurchasePopup in the census flow; it only dismisses the popup without
 * touching game data.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissOnlyListener implements android.view.View.OnClickListener {

	final CityMenuView cityMenuView;
	private final PopupWindow popup;

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

	DismissOnlyListener(CityMenuView cityMenuView, PopupWindow window) {
		super();
		this.cityMenuView = cityMenuView;
		this.popup = window;
	}
}
