/*
 * Click listener that forwards each click to the owning SettingsView's retry method.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener {

	final SettingsView owner;
	
	RetryClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.retry();
	}

}
