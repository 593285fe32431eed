/*
 * Click listener that forwards every click on its view to the owning SettingsView's performAction
 * method.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class ActionClickListener implements OnClickListener {

	final SettingsView owner;
	
	ActionClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.performAction();
	}

}
