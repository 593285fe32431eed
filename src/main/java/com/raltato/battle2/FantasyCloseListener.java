package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class FantasyCloseListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final FantasyMapView owner;

	FantasyCloseListener(FantasyMapView gamescreen2, PopupWindow popupwindow) {
		owner = gamescreen2;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
	}

}
