package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class SettingsTwoListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	SettingsTwoListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		GameState.saveSlot = 2;
		owner.showWarningPopup("导入存档2（hd2.bak）？\n当前的游戏进度会被覆盖。", GameState.getText(-1), GameState.getText(-2), new android.app.AlertDialog.Builder(owner.context));
	}
}
