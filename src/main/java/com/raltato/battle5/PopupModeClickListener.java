/*
 * Always dismisses its popup. Only a listener built with mode 0 then calls clearMode on the owning
 * SettingsView; any other mode value just closes the popup.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PopupModeClickListener implements OnClickListener {
	
	final SettingsView owner;
	
	private final int mode;
	private final PopupWindow popup;
	
	PopupModeClickListener(SettingsView owner, final PopupWindow popup, final int mode){
		this.owner = owner;
		this.popup = popup;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if(mode==0){
			owner.clearMode();
		}
	}

}
