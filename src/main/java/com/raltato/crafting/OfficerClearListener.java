/*
 * Close button of OfficerSelectLayout: it marks game data as changed and removes every child view
 * from the panel.
 */
package com.raltato.crafting;

import android.view.View;

import common.GameState;

class OfficerClearListener implements View.OnClickListener{
	final OfficerSelectLayout owner;
	OfficerClearListener(OfficerSelectLayout owner){
		this.owner=owner;
	}
	public void onClick(View v){
		GameState.dataChanged=true;
		owner.removeAllViews();
	}
}
