/*
 * Click handler shared by the import-save buttons. It closes the settings popup, records the
 * chosen slot in GameState.saveSlot, then shows the overwrite warning. The one-argument
 * constructor means slot 1; the subclasses pass 2 to 5.
 */
package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class SettingsOneListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	private final int slot;

	SettingsOneListener(MainMenuLayout owner, PopupWindow popup) {
		this(owner, popup, 1);
	}

	// the settings' 导入存档 buttons 1..5: import save slot n (hd.bak, hd2.bak .. hd5.bak) after a warning
	SettingsOneListener(MainMenuLayout owner, PopupWindow popup, int slot) {
		this.owner = owner;
		this.popup = popup;
		this.slot = slot;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		// The slot is stored before the warning appears, so the warning's answer can read it.
		GameState.saveSlot = slot;
		// Slot 1 names hd.bak, and the other slots put their number in, e.g. slot 3 gives hd3.bak.
		owner.showWarningPopup("导入存档" + slot + "（hd" + (slot == 1 ? "" : slot) + ".bak）？\n当前的游戏进度会被覆盖。", GameState.getText(-1), GameState.getText(-2), new android.app.AlertDialog.Builder(owner.context));
	}
}
