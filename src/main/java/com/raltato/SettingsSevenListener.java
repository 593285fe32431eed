package com.raltato;

import android.widget.PopupWindow;

// the settings' 官方网站 button: as the update prompt's yes, the website
class SettingsSevenListener extends ChoiceYesListener {

	SettingsSevenListener(MainMenuLayout owner, PopupWindow popup) {
		// Inherits the yes action: close the popup, then open the website.
		super(owner, popup);
	}
}
