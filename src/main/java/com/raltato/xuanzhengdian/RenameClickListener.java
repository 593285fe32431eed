/*
 * Opens the rename confirmation only when a name is selected and GameState.selectedPersonId is at
 * least 100; an empty name or an id such as 57 gets a prompt to pick a son instead.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

/** 改名弹窗 */
class RenameClickListener implements View.OnClickListener {
	final OfficerLayout layout;

	RenameClickListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		if (GameState.selectedName.equals(""))
			GameState.showMessage("请选择一个儿子！", "确定",
					new AlertDialog.Builder(layout.context),
					layout.context);
		else if (GameState.selectedPersonId < 100)
			GameState.showMessage("请选择一个儿子！", "确定",
					new AlertDialog.Builder(layout.context),
					layout.context);
		else
			layout.showConfirmPopup("你确定修改 " + GameState.selectedName + "的姓名吗？", "确定", "取消",
					new AlertDialog.Builder(layout.context));
	}
}
