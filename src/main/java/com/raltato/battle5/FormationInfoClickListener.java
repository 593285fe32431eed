/*
 * Shows a fixed dialog that lists the formations and their damage multipliers, with a single
 * confirm button, built on the owning SettingsView's context.
 */
package com.raltato.battle5;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class FormationInfoClickListener implements OnClickListener {

	final SettingsView owner;
	
	FormationInfoClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GameState.showMessage("猛虎阵（无加成）\n长蛇阵（伤害1.2倍）\n飞鹰阵（伤害1.5倍）\n飞龙在天（伤害3倍）\n蛇鹰缠绵（无损失）\n龙虎交合（伤害4倍，阎王传授）", "确定", new AlertDialog.Builder(owner.context), owner.context);
	}

}
