/*
 * Cancel action for showConfirmPopup: closes the popup and leaves the battle running.
 */
package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

class DismissListener implements View.OnClickListener {
	
    final BattleView v;
	private final PopupWindow popup;
	DismissListener(BattleView battleView, PopupWindow p) {
    	v=battleView;
    	popup=p;
    }
		@Override
		public void onClick(View view) {
			popup.dismiss();

		}
	
	
}
