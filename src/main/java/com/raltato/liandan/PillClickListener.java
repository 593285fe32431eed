/*
 * Handler for the pill button that runs the same "ok" test on GameState.getText(10). It opens the
 * pill view through showDanyaoView or shows the purchase message.
 */
package com.raltato.liandan;

import android.app.AlertDialog;
import android.view.View;

class PillClickListener implements View.OnClickListener {
	final AlchemyView owner;

	PillClickListener(AlchemyView alchemyView) {
		owner = alchemyView;
	}

	public void onClick(View v) {
		if (common.GameState.getText(10).equals("ok")) {
			owner.showDanyaoView();
		} else {
			common.GameState.showMessage("正版玩家才能进入。请购买序列号！", "确定",
					new AlertDialog.Builder(owner.context), owner.context);
		}
		
	}
}
