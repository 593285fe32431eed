package com.raltato.emperor;

import android.app.AlertDialog;
import android.view.View;

class RescueDizangClick implements View.OnClickListener {

	final RescuePanel panel;

	RescueDizangClick(RescuePanel rescuepanel) {

		super();
		this.panel = rescuepanel;
	}

	@Override
	public void onClick(View view) {

		// Only opens the confirm dialog through the panel; no items are checked or removed here.
		panel.showDialog("你要解救地藏王菩萨？\n"
				+ "但会取消加入地狱。\n"
				+ "需要20件未装备的鬼魂装备。",
				common.GameState.getText(-1),
				common.GameState.getText(-2),
				new AlertDialog.Builder(panel.context));
	}
}
