/*
 * OK handler of showPurchasePopup: it closes the confirmation popup, then runs runCensus, which
 * checks its own conditions before writing.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissCensusListener implements android.view.View.OnClickListener {

	final CityMenuView cityMenuView;
	private final PopupWindow popup;

	@Override
	public void onClick(View v) {
		popup.dismiss();
		cityMenuView.runCensus();
	}

	DismissCensusListener(CityMenuView cityMenuView, PopupWindow window) {
		super();
		this.cityMenuView = cityMenuView;
		this.popup = window;
	}
}
