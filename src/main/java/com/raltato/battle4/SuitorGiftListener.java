/*
 * OK handler of the gift-request popup: it dismisses the popup, then calls removeGift with the
 * third constructor argument, which showConfirmDialog supplies as the shangdian gift id.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class SuitorGiftListener implements View.OnClickListener {
	final SuitorGallery owner;
	SuitorGiftListener(SuitorGallery owner,PopupWindow popup,int id) {
		this.owner = owner;
        this.popup = popup;
        this.girlId = id;
	}
	private final PopupWindow popup;
	private final int girlId;

	public void onClick(View v) {
        popup.dismiss();
        owner.removeGift(girlId);
	}
}
