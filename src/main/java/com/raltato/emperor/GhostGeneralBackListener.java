/*
 * Leaves the ghost general screen: raising refreshUnderworld makes UnderworldView rebuild its main
 * menu on its next layout, and removing this view's children requests that layout.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class GhostGeneralBackListener implements OnClickListener{
	private final GhostGeneralView view;
	GhostGeneralBackListener(GhostGeneralView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		//返回地狱首页
		GameState.refreshUnderworld = true;
		view.removeAllViews();
		
	}	
}
