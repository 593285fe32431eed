package com.raltato.emperor;

import android.app.AlertDialog;
import android.view.View;

class UpgradeDemonSoldierClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	UpgradeDemonSoldierClick(EmperorMenuView emperormenuview) {
		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(View view) {
		// Same joined-hell gate as learning. The dialog's positive button runs the upgrade, which
		// checks money and shengwang.
		if (menuView.db.queryInt("select sword_skill from fuqi where id=2") != 1) {
			common.GameState.showMessage(
					"你要先加入地狱才能升级！", "确定",
					new AlertDialog.Builder(menuView.v1), menuView.v1);
		}
		else{
		menuView.showConfirmDialog("选择升级的对象：",  "升级恶魔兵", "取消", new AlertDialog.Builder(menuView.v1));
				}
	}
}
