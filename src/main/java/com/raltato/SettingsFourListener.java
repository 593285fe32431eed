/*
 * Fourth import button: SettingsOneListener with slot 4, so its warning names hd4.bak.
 */
package com.raltato;

import android.widget.PopupWindow;

class SettingsFourListener extends SettingsOneListener {

	SettingsFourListener(MainMenuLayout owner, PopupWindow popup) {
		super(owner, popup, 4);
	}
}
