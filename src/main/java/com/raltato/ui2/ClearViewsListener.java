/*
 * Click handler that sets the shared quiet-refresh flag, then removes every child from the host
 * palace view.
 */
package com.raltato.ui2;

import android.view.View;

import common.GameState;

class ClearViewsListener implements View.OnClickListener {
	final  PalaceView host;
	
	ClearViewsListener(PalaceView host)
	{
		this.host=host;
	}
	public void onClick(View v) {
		GameState.needsQuietRefresh=true;
		host.removeAllViews();
	}
}
