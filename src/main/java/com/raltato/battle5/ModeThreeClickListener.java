/*
 * Click listener that calls setMode(3) on its owning SettingsView, whichever view was clicked.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class ModeThreeClickListener implements OnClickListener {

	final SettingsView owner;
	
	ModeThreeClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(3);
	}

}
