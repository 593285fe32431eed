/*
 * Closes the city menu by removing every child view and setting GameState.needsQuietRefresh, so
 * the view is left empty.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class CityCloseListener implements android.view.View.OnClickListener {

	final CityMenuView cityMenuView;
	
	@Override
	public void onClick(View v) {
		GameState.needsQuietRefresh = true;
		cityMenuView.removeAllViews();
	}

	CityCloseListener(CityMenuView cityMenuView) {
		super();
		this.cityMenuView=cityMenuView;
	}
}
