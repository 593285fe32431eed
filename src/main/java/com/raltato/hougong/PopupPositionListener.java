/*
 * Click handler bound to one list position: it dismisses its popup, then calls removeGifts on the
 * owning GirlView with the position stored at construction.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupPositionListener implements android.view.View.OnClickListener {

	final GirlView owner;

	private final PopupWindow popup;
	private final int position;

	PopupPositionListener(GirlView girlView, PopupWindow popup,
			int position) {
		this.owner = girlView;
		this.popup = popup;
		this.position = position;
	}

	@Override
	public void onClick(View v) { 
		popup.dismiss();
		owner.removeGifts(position); 
	}

}
