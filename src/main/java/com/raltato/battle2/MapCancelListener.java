/*
 * Cancel button of the siege dialog from showTwoButtonDialog; it only dismisses the popup and
 * leaves the map state unchanged.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class MapCancelListener implements View.OnClickListener {

	private final PopupWindow popup;
	final MapView2 map;

	MapCancelListener(MapView2 map, PopupWindow pop) {
		this.map = map;
		this.popup = pop;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}

}
