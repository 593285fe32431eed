/*
 * The settings' read-backup button closes the settings popup, then opens the owner's option popup
 * in mode 3. That popup asks whether to read this turn's automatic backup and offers 继续游戏 and 取消.
 */
package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

class SettingsSixListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	SettingsSixListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		owner.showOptionPopup(null, "读取备份", "继续游戏", "取消", new android.app.AlertDialog.Builder(owner.context), 3, "读取本回合的自动备份？\n（游戏中每回合存档时备份）");
	}
}
