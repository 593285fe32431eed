/*
 * Click listener that calls setMode(4) on its owning SettingsView, whichever view was clicked.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class ModeFourClickListener implements OnClickListener {

	final SettingsView owner;
	
	ModeFourClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(4);
	}

}
