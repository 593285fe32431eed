/*
 * Back button of LoyaltyPanel: it sets tabsReloadRequested and removes all of the panel's views.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class ClearViewListener implements View.OnClickListener {
	final LoyaltyPanel owner;
	ClearViewListener(LoyaltyPanel o){
	  owner=o;
	}
	@Override
	public void onClick(View v) {
		GameState.tabsReloadRequested = true;
		owner.removeAllViews();
	}
}
