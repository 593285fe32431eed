/*
 * Close button of PersonSelectLayout: it marks game data as changed and removes every child view
 * from the panel.
 */
package com.raltato.crafting;

import android.view.View;

import common.GameState;

class PersonClearListener implements View.OnClickListener{
	final PersonSelectLayout owner;
	PersonClearListener(PersonSelectLayout owner){
		this.owner=owner;
	}
	public void onClick(View v){
		GameState.dataChanged=true;
		owner.removeAllViews();
	}
}
