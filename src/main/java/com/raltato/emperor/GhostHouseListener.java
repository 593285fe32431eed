/*
 * Opens the ghost general screen by asking the underworld view to swap its children for it.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;

class GhostHouseListener implements OnClickListener{
	private final UnderworldView view;
	GhostHouseListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		//点击鬼将屋-->显示
		view.showGhostGeneral();
	}	
}
