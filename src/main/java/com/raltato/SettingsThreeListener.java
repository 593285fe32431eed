/*
 * Third import button: SettingsOneListener with slot 3, so its warning names hd3.bak.
 */
package com.raltato;

import android.widget.PopupWindow;

class SettingsThreeListener extends SettingsOneListener {

	SettingsThreeListener(MainMenuLayout owner, PopupWindow popup) {
		super(owner, popup, 3);
	}
}
