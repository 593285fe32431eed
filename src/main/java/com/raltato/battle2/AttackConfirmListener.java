/*
 * Handles the confirm button of the foreign-city attack popup: it closes the popup, runs three
 * checks in order, and either shows a blocking message or opens the war settings panel.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class AttackConfirmListener implements View.OnClickListener {
	private final PopupWindow popup;
	final MapView2 map;

	AttackConfirmListener(MapView2 map, PopupWindow pop) {
		this.map = map;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		// The first check that fails shows its message and stops the click; the war panel opens
		// only when all three pass.
		if (map.isAvailable() == false) {
			GameState.showMessage(
					GameState.getText(46),
					"确定", new AlertDialog.Builder(map.context), map.context);
		} else if (map.dbHelper.queryInt("select army from game") < 8000000) {
			GameState.showMessage("出征的部队不能少于800万人！", "确定", new AlertDialog.Builder(map.context),
					map.context);
		} else if (map.dbHelper.queryInt("select id from person where status="
				+ GameState.checkKey() + " and id not in(select person_id from officer)") == 0) {
			// A query result of 0 is treated as having no person with the checkKey status who is
			// outside the officer table, so there is no spare official to leave behind as
			// governor.
			GameState
			.showMessage("没有做太守的备用官员，无法进攻。",
					"确定", new AlertDialog.Builder(map.context), map.context);
		} else {
			// battleType -1 marks an attack on a foreign city; WarStartListener sets 0 for
			// relieving a siege, and ChallengeView sets -2.
			GameState.battleType = -1;
			map.showWarPanel();
		}
	}

}
