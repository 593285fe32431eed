package com.raltato.emperor;

import android.app.AlertDialog;
import android.view.View;

class UltimateLearnClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	UltimateLearnClick(EmperorMenuView emperormenuview) {
		super();
		this.menuView = emperormenuview;
	}

	@Override
	public void onClick(View view) {

		// Learning is offered only after joining hell, which is marked by sword_skill 1 on fuqi
		// row 2. The popup's two buttons pick the skill.
		if (menuView.db.queryInt("select sword_skill from fuqi where id=2") != 1) {
			common.GameState.showMessage(
					"你要先加入地狱才能升级！", "确定",
					new AlertDialog.Builder(menuView.v1), menuView.v1);
		}

		else

			menuView.showPopup("你确定学习终极必杀？\n" + "需要300个极品女儿。\n"
					+ "皇帝等级大于55", "学天外飞仙", "学龙虎交合",
					new AlertDialog.Builder(menuView.v1));
	}
}
