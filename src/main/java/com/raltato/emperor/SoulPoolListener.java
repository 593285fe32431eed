/*
 * Switches the underworld view to the soul pool screen when the button is clicked.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;

class SoulPoolListener implements OnClickListener{
	private final UnderworldView view;
	SoulPoolListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		view.showSoulPool();
	}	
}
