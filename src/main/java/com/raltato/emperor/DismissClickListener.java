/*
 * Cancel handler for the resurrection popup: it only dismisses the popup, leaving the database and
 * the gallery untouched.
 */
package com.raltato.emperor;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener{
final ResurrectGallery resurrectGallery;
	private final PopupWindow Popup;
	DismissClickListener(ResurrectGallery resurrectGallery,PopupWindow Popup){
		this.resurrectGallery=resurrectGallery;
		this.Popup=Popup;
	}
	
	@Override
	public void onClick(View v) {
		Popup.dismiss();
	}
}
