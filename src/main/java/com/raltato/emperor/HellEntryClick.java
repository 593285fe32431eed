package com.raltato.emperor;

import android.app.AlertDialog;
import android.view.View;

class HellEntryClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	HellEntryClick(EmperorMenuView emperormenuview) {
		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(View view) {

		// sword_skill 20 on fuqi row 2 blocks joining. Otherwise only a confirmation is shown, and
		// joinHell checks the items.
		if (menuView.db.queryInt("select sword_skill from fuqi where id=2") == 20) {
			common.GameState.showMessage(
					"你解救了地藏王菩萨，无法加入地狱！", "确定",
					new AlertDialog.Builder(menuView.v1), menuView.v1);
		} else {
			menuView.showChoicePopup("你确定加入地狱？\n"
					+ "加入地狱后不再进贡天帝，\n需要10件未装备的鬼魂装备。",
					common.GameState.getText(-1),
					common.GameState.getText(-2),
					new AlertDialog.Builder(menuView.v1));
		}
	}
}
