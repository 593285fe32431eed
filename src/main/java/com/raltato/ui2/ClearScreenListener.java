/*
 * Click handler that sets the shared quiet-refresh flag in GameState and removes every child view
 * from the overlay panel.
 */
package com.raltato.ui2;

import android.view.View;

import common.GameState;

class ClearScreenListener implements View.OnClickListener {
	
	final ActionPanel overlay;
	
	ClearScreenListener(ActionPanel overlayLayer){
		this.overlay = overlayLayer;
	}

	public void onClick(View v) {
		GameState.needsQuietRefresh = true;
		overlay.removeAllViews();
	}
	
}
