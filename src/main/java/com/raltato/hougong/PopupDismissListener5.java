/*
 * Click handler that only dismisses the PopupWindow given to its constructor; the owning GirlView
 * is stored alongside it.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener5 implements android.view.View.OnClickListener {

	final GirlView owner;
	private final PopupWindow popup;

	PopupDismissListener5(GirlView girlView, PopupWindow popup) {
		this.owner = girlView;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
