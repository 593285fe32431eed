/*
 * Click listener that puts the owning SettingsView back to mode 0 through setMode.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class ResetClickListener implements OnClickListener {

	final SettingsView owner;
	
	ResetClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(0);
	}

}
