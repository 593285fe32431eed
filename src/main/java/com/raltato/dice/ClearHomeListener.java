/*
 * Back button of HomeView: it sets GameState.reloadRequested and removes every child view.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class ClearHomeListener implements View.OnClickListener {
	final HomeView owner;
	ClearHomeListener(HomeView o){
	  owner=o;
	}
    @Override
    public void onClick(View v) {
      GameState.reloadRequested = true;
	  owner.removeAllViews();
    }
}
