/*
 * Attached to the popup's cancel button: it closes the popup, then runs the owner's recruit
 * checks, which show their own result messages.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class SummonPopupListener implements OnClickListener {
	
	SummonPopupListener(SummonView owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	final SummonView owner; 
	
	private final PopupWindow window;
	@Override
	public void onClick(View v) {
		window.dismiss();
		owner.summon();
	}
}
