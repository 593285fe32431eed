/*
 * Handles the back button of ChildSelectLayout: it sets GameState.homeRefreshRequired and removes
 * all of the layout's views, which a later refresh call re-adds.
 */
package com.raltato.army;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ResetClickListener implements OnClickListener {
	final ChildSelectLayout owner;

	ResetClickListener(ChildSelectLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GameState.homeRefreshRequired = true;
		owner.removeAllViews();
	}
}
