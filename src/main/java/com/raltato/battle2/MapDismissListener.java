/*
 * Third button of the foreign-city dialog from showThreeButtonDialog; a tap only dismisses the
 * popup and changes nothing else.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class MapDismissListener implements View.OnClickListener {

	private final PopupWindow popup;
	final MapView2 map;

	MapDismissListener(MapView2 map, PopupWindow pop) {
		this.map = map;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
