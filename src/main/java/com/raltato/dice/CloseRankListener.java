/*
 * Click handler that sets GameState.tabsReloadRequested and then empties the RankPanel it was
 * built with, detaching its list and close button.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class CloseRankListener implements View.OnClickListener {

	  CloseRankListener(RankPanel panel){
	      this.panel = panel;
	  }
	  final RankPanel panel;
	  public void onClick(View view) {
		  GameState.tabsReloadRequested = true;
	      panel.removeAllViews();
	  }
}
