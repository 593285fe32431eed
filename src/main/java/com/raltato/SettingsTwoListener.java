/*
 * Second import button: SettingsOneListener with slot 2, so its warning names hd2.bak.
 */
package com.raltato;

import android.widget.PopupWindow;

class SettingsTwoListener extends SettingsOneListener {

	SettingsTwoListener(MainMenuLayout owner, PopupWindow popup) {
		super(owner, popup, 2);
	}
}
