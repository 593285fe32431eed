/*
 * Closes the given popup when clicked; the BattlePanel owner is only stored, and nothing else
 * happens after the popup closes.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DismissPopupListener implements OnClickListener {
	
	DismissPopupListener(BattlePanel owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	final BattlePanel owner; 
	private final PopupWindow window;

	@Override
	public void onClick(View v) {
		window.dismiss();
		
	}
	
}
