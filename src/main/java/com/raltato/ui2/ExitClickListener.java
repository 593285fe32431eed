/*
 * Click handler that asks its BattleView3 host to show a confirmation popup, with GameState texts
 * -1 and -2 as the button labels.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

 class ExitClickListener implements View.OnClickListener {


	final BattleView3 host;
	 ExitClickListener(BattleView3 table) {
        this.host = table;
    }
	@Override
	public void onClick(View v) {
		host.showConfirmPopup("你确认退出做爱吗？",GameState.getText(-1),GameState.getText(-2), new AlertDialog.Builder(host.context));
	}
	
}
