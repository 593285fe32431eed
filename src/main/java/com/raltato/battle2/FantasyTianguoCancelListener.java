/*
 * Cancel button of the Tianguo prompt: it dismisses the popup, then showArrowRight raises
 * showShipuRequested and re-adds the cursor button.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class FantasyTianguoCancelListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final FantasyMapView owner;

	FantasyTianguoCancelListener(FantasyMapView owner, PopupWindow popupwindow) {
		this.owner = owner;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
		
		owner.showArrowRight();
	}

}
