/*
 * Raises the shared showWorldMapRequested flag and empties the underworld view; removing the
 * children requests a new layout pass.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class WorldMapListener implements OnClickListener{
	private final UnderworldView view;
	WorldMapListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		GameState.showWorldMapRequested = true; //进入世界地图标志
		 view.removeAllViews();
	}	
}
