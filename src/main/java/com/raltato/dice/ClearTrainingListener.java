/*
 * Back button of TrainingPanel: it sets homeRefreshRequired, so HomeView reruns init on its next
 * layout, then empties the panel.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class ClearTrainingListener implements View.OnClickListener {
	final TrainingPanel owner;
	ClearTrainingListener(TrainingPanel o){
	  owner=o;
	}
    @Override
     public void onClick(View v) {
    	GameState.homeRefreshRequired = true;
	    owner.removeAllViews();
	}
}
