/*
 * Confirm handler for the resurrection popup: it closes the popup and then runs
 * ResurrectGallery.resurrect, which acts on the person stored in GameState.selectedId.
 */
package com.raltato.emperor;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmClickListener implements View.OnClickListener{
final ResurrectGallery resurrectGallery;
	private final PopupWindow Popup;
	ConfirmClickListener(ResurrectGallery resurrectGallery,PopupWindow Popup){
		this.resurrectGallery=resurrectGallery;
		this.Popup=Popup;
	}
	
	/**
	 * 确定
	 *
	 */
	@Override
	public void onClick(View v) {
		Popup.dismiss();
		resurrectGallery.resurrect();//复活
	}
}
