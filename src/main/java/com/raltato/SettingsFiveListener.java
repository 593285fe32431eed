/*
 * Fifth import button: SettingsOneListener with slot 5, so its warning names hd5.bak.
 */
package com.raltato;

import android.widget.PopupWindow;

class SettingsFiveListener extends SettingsOneListener {

	SettingsFiveListener(MainMenuLayout owner, PopupWindow popup) {
		super(owner, popup, 5);
	}
}
