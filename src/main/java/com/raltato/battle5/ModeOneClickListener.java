/*
 * Click listener that calls setMode(1) on its owning SettingsView, whichever view was clicked.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class ModeOneClickListener implements OnClickListener {

	final SettingsView owner;
	
	ModeOneClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(1);
	}

}
