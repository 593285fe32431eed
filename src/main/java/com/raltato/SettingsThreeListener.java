package com.raltato;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class SettingsThreeListener implements View.OnClickListener {

	final MainMenuLayout owner;
	private final PopupWindow popup;

	SettingsThreeListener(MainMenuLayout owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		GameState.saveSlot = 3;
		owner.showWarningPopup("导入存档3（hd3.bak）？\n当前的游戏进度会被覆盖。", GameState.getText(-1), GameState.getText(-2), new android.app.AlertDialog.Builder(owner.context));
	}
}
