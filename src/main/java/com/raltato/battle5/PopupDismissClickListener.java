/*
 * Closes the popup window it was built with and makes no call on the owning SettingsView.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PopupDismissClickListener implements OnClickListener {
	
	final SettingsView owner;
	
	private final PopupWindow popup;
	
	PopupDismissClickListener(SettingsView owner, final PopupWindow popup){
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
